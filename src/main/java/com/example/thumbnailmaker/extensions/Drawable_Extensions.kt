/*
 * Builds rounded GradientDrawable backgrounds, either one fill color or a top-left to bottom-right
 * gradient, and turns any Drawable into a Bitmap. Each from overload ignores its receiver and
 * returns a new drawable, so any GradientDrawable instance can call it.
 */
package com.example.thumbnailmaker.extensions

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

fun GradientDrawable.from(
    color: Int,
    radius: Float = 8f,
    borderWidth: Int = 0,
    borderColor: Int = 0
): GradientDrawable = GradientDrawable().apply {
    this.setColor(ColorStateList.valueOf(color))
    this.cornerRadius = radius
    this.setStroke(borderWidth, borderColor)
}

fun GradientDrawable.from(
    color: String,
    radius: Float,
    ): GradientDrawable = GradientDrawable().apply {
    // Color.parseColor throws on a string it can't parse, and nothing here catches it; the same
    // holds for the three-color overload.
    this.setColor(ColorStateList.valueOf(android.graphics.Color.parseColor(color)))
    this.cornerRadius = radius
}

fun GradientDrawable.from(
    color1: String,
    color2: String,
    color3: String,
    radius: Float,
): GradientDrawable = GradientDrawable().apply {
    this.colors = intArrayOf(android.graphics.Color.parseColor(color1), android.graphics.Color.parseColor(color2),android.graphics.Color.parseColor(color3))
    this.cornerRadius = radius
    this.orientation = GradientDrawable.Orientation.TL_BR
}

fun GradientDrawable.from(
    colors: IntArray,
    radius: Float,
): GradientDrawable = GradientDrawable().apply {
    this.colors = colors
    this.cornerRadius = radius
    this.orientation = GradientDrawable.Orientation.TL_BR
}

/**
 * A BitmapDrawable returns its own bitmap. Any other drawable is drawn onto a new ARGB_8888 bitmap
 * at its intrinsic size. Any exception yields null.
 */
fun Drawable.getBitmap(): Bitmap? {
    return try {
        if (this is BitmapDrawable) {
            bitmap
        } else {
            // Drawables with no intrinsic size report -1, so each side is raised to at least 1; a
            // ColorDrawable becomes a 1x1 bitmap.
            val bitmap = Bitmap.createBitmap(intrinsicWidth.coerceAtLeast(1),intrinsicHeight.coerceAtLeast(1),Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // This sets the drawable's own bounds, and they stay changed after the call.
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)
            bitmap
        }
    } catch (e: Exception) { null }
}
