package com.example.thumbnailmaker.ui.stickerView

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

/** A template label: its text drawn in its rect, wrapped to the rect's width. */
class TextSticker(val text: String, color: Int, typeface: Typeface?, private val alignment: Layout.Alignment) : Sticker() {
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        this.typeface = typeface
    }

    override val title: String get() = text

    /** Built for [laidOutSize] only, so a drag, which just moves the rect, reuses it. */
    private var layout: StaticLayout? = null
    private var laidOutSize = 0f to 0f

    override fun draw(canvas: Canvas) {
        if (rect.width() <= 0f) return
        val size = rect.width() to rect.height()
        val layout = layout?.takeIf { laidOutSize == size } ?: run {
            // The font size fills the rect's height with the label's lines, or less, so that the
            // widest line fits the rect's width (no word is broken, nothing is drawn past the rect).
            val lines = text.split("\n")
            paint.textSize = rect.height() / lines.size / 1.2f
            paint.textSize = minOf(paint.textSize, paint.textSize * rect.width() / lines.maxOf { paint.measureText(it) })
            // Text widths don't grow quite in step with the size: a little less until it fits.
            while (lines.maxOf { paint.measureText(it) } > rect.width().toInt()) paint.textSize *= 0.99f
            StaticLayout.Builder.obtain(text, 0, text.length, paint, rect.width().toInt())
                .setAlignment(alignment).build()
        }.also { layout = it; laidOutSize = size }
        canvas.save()
        canvas.translate(rect.left, rect.top)
        layout.draw(canvas)
        canvas.restore()
    }
}
