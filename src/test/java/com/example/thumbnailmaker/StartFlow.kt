package com.example.thumbnailmaker

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The host's part of starting the app under Robolectric, shared by AppLauncher and the tests:
 * start the manifest's launcher activity and follow every screen it opens, letting time pass.
 */
object StartFlow {
    init {
        // Activities get their own display-bound context, as on a device (MainActivity reads
        // Activity.display on API 30+; Robolectric's default shared context has no display).
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    val app get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper, 20 ms of clock per round, until [done] or [ms] of real time. */
    fun waitUntil(ms: Long, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().visible().get()

    /** The screen [activity] opens within [ms], started; null when it opens none (or only a view intent). */
    fun next(activity: Activity, ms: Long = 1500): Activity? {
        var intent: Intent? = null
        waitUntil(ms) { intent = shadowOf(activity).nextStartedActivity; intent != null }
        return intent?.takeIf { it.component != null }?.let { start(it) }
    }

    /** Starts the launcher activity (the splash waits 2 s) and follows it to the screen that stays. */
    fun run(): Activity {
        var activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        var wait = 10_000L
        while (true) {
            activity = next(activity, wait) ?: return activity
            wait = 1500
        }
    }

    /** The open dialog, if any. */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Texts a person sees on [root]: shown, on screen and not empty (an empty field shows its hint). */
    fun visibleTexts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.getGlobalVisibleRect(Rect())) {
                val text = if (v.text.isNullOrBlank() && v is EditText) v.hint else v.text
                if (!text.isNullOrBlank()) out.add(text.toString())
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Draws the screen, and an open dialog over it, into target/screenshots/[name]. */
    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialog()?.window?.decorView?.let { d ->
            canvas.drawARGB(0x66, 0, 0, 0)
            canvas.translate((root.width - d.width) / 2f, (root.height - d.height) / 2f)
            d.draw(canvas)
        }
        val file = File(File("target/screenshots").apply { mkdirs() }, name)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
