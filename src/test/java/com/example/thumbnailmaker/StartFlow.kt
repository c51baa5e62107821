package com.example.thumbnailmaker

import android.app.Activity
import android.app.Application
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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import kotlin.concurrent.thread

// The waits and steps every test shares. Top-level, not in StartFlow: using them must not set
// StartFlow's system property (which changes the context of every activity started after it).

val app: Application get() = RuntimeEnvironment.getApplication()

/**
 * Runs the main looper until [done] holds or [ms] of real time have passed, and tells whether it holds.
 * Each round lets [tick] ms of the clock pass (running what falls due in them) and as much real time
 * for other threads; with tick 0 the clock stands still: only what is due now runs, every 10 ms.
 */
fun waitUntil(ms: Long = 10_000, tick: Long = 20, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + ms
    val main = shadowOf(Looper.getMainLooper())
    while (System.currentTimeMillis() < end) {
        if (tick > 0) main.idleFor(Duration.ofMillis(tick)) else main.idle()
        if (done()) return true
        Thread.sleep(if (tick > 0) tick else 10)
    }
    return done()
}

/** [waitUntil] that fails the test, naming [what], when [done] doesn't come to hold. */
fun waitFor(what: String = "the condition", ms: Long = 10_000, tick: Long = 20, done: () -> Boolean) =
    assertTrue("timed out waiting for $what", waitUntil(ms, tick, done))

/**
 * The intent of the next screen [from] starts within [ms] (see [waitUntil] for [tick]); null when none
 * comes. Given [cls], the next one of that class: starts of other screens before it are passed over.
 * [forResult]: from the starts for a result (shadowOf(..).nextStartedActivityForResult).
 */
fun startedBy(from: Activity, cls: Class<*>? = null, ms: Long = 10_000, tick: Long = 20, forResult: Boolean = false): Intent? {
    val wanted = { i: Intent? -> i != null && (cls == null || i.component?.className == cls.name) }
    var intent: Intent? = null
    waitUntil(ms, tick) {
        val shadow = shadowOf(from)
        intent = (if (forResult) shadow.nextStartedActivityForResult?.intent else shadow.nextStartedActivity) ?: intent
        wanted(intent)
    }
    return intent?.takeIf(wanted)
}

/** [startedBy] that fails the test when no such start comes. */
fun waitForStart(from: Activity, cls: Class<*>? = null, tick: Long = 20, forResult: Boolean = false): Intent =
    startedBy(from, cls, tick = tick, forResult = forResult)
        .also { assertNotNull("timed out waiting for ${cls?.simpleName ?: "a screen"} to start", it) }!!

/** Runs [block] on a thread of its own and gives its result (or throws its exception): Room refuses the main thread. */
fun <T> offMain(block: () -> T): T {
    var result: Result<T>? = null
    thread { result = runCatching(block) }.join()
    return result!!.getOrThrow()
}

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

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().visible().get()

    /** The screen [activity] opens within [ms], started; null when it opens none (or only a view intent). */
    fun next(activity: Activity, ms: Long = 1500): Activity? =
        startedBy(activity, ms = ms)?.takeIf { it.component != null }?.let { start(it) }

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
