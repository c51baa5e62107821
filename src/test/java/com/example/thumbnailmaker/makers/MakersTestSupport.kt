package com.example.thumbnailmaker.makers

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Idles the main looper until cond holds (background work posts back to it). */
fun idleUntil(timeoutMs: Long = 10_000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** The next start of the expected activity by the given one (earlier starts are skipped). */
fun nextStarted(from: Activity, expected: Class<*>): Intent {
    var intent: Intent? = null
    idleUntil {
        intent = shadowOf(from).nextStartedActivity
        intent?.component?.className == expected.name
    }
    return intent!!
}
