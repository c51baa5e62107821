/*
 * Turns template model values into Android ones: a color with channels from 0 to 1 into an ARGB
 * int, strings into a content mode or an alignment code, and a clip action into its label.
 */
package com.example.thumbnailmaker.extensions

import android.content.Context

import com.example.thumbnailmaker.ui.templates.model.Color

fun Color.toSystemColor(): Int {
    // Each channel is scaled by 255 and truncated, so 0.5 becomes 127.
    return android.graphics.Color.argb((this.alpha.toFloat() * 255f).toInt(), (this.red.toFloat() * 255f).toInt(), (this.green.toFloat() * 255f).toInt(), (this.blue.toFloat() * 255f).toInt())
}

/**
 * Only scaleAspectFill is recognized; every other string falls back to fit.
 */
fun String.toContentMode(): ContentMode {
    return when (this) {
        "scaleAspectFill" -> ContentMode.SCALE_ASPECT_FILL
        else -> ContentMode.SCALE_ASPECT_FIT
    }
}

// 0 = left, 1 = center, 2 = right
fun String.toLayoutAlignment(): Int {
    return when (this) {
        "center" -> 1
        "right" -> 2
        else -> 0
    }
}

/**
 * Reads the string resource whose id the action holds. If that lookup throws, for example because
 * there is no such resource, the action's own text is used.
 */
fun ClipAction.localized(context: Context): String {
    return try {
        context.getResources().getString(this.id)
    } catch (e: Exception) {
        this.text
    }
}
