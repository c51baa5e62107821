package com.example.thumbnailmaker.ui.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/** Draws its text in typeface (the family name when null) at size pixels. */
class CustomTypefaceSpan(family: String, private val typeface: Typeface?, private val size: Float) : TypefaceSpan(family) {
    override fun updateDrawState(ds: TextPaint) = apply(ds)

    override fun updateMeasureState(paint: TextPaint) = apply(paint)

    private fun apply(paint: Paint) {
        typeface?.let { paint.typeface = it }
        paint.textSize = size
    }
}
