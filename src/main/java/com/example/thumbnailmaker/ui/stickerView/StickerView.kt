package com.example.thumbnailmaker.ui.stickerView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.example.thumbnailmaker.extensions.loadDrawable

/**
 * The editor canvas. Stickers are drawn in list order (the first is the bottom layer), hidden ones
 * skipped. Their rects are in canvas units, [canvasWidth] of them span the view's width. A tap
 * selects the topmost sticker under it, a drag moves the selected one unless it is locked.
 */
class StickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    val stickers = mutableListOf<Sticker>()
    var currentSticker: Sticker? = null
    var canvasWidth = 0f

    private var lastX = 0f
    private var lastY = 0f
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 3f
    }

    private val scale: Float get() = if (canvasWidth > 0f && width > 0) width / canvasWidth else 1f

    fun addSticker(sticker: Sticker) {
        stickers.add(sticker)
        currentSticker = sticker
        invalidate()
    }

    /**
     * Adds the image at storagePath/path as a sticker a third of the canvas wide, in the middle of
     * the view; nothing happens when it can't be loaded.
     */
    fun addDrawableSticker(path: String) {
        val drawable = context.loadDrawable(path) ?: return
        val w = (if (canvasWidth > 0f) canvasWidth else width.toFloat()) / 3
        val h = w * drawable.intrinsicHeight / drawable.intrinsicWidth.coerceAtLeast(1)
        val cx = width / scale / 2
        val cy = height / scale / 2
        addSticker(DrawableSticker(drawable, path).apply { rect.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2) })
    }

    /** Draws the visible stickers, in canvas units. */
    fun drawStickers(canvas: Canvas) {
        for (sticker in stickers) if (!sticker.isHidden) sticker.draw(canvas)
    }

    /** The canvas without the selection border, at w x h pixels. */
    fun render(w: Int, h: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (canvasWidth > 0f) canvas.scale(w / canvasWidth, w / canvasWidth)
        drawStickers(canvas)
        return bitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.scale(scale, scale)
        drawStickers(canvas)
        currentSticker?.takeIf { !it.isHidden }?.let { canvas.drawRect(it.rect, borderPaint) }
        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x / scale
        val y = event.y / scale
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                currentSticker = stickers.lastOrNull { !it.isHidden && it.rect.contains(x, y) }
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> currentSticker?.takeIf { !it.isLocked }?.let {
                it.rect.offset(x - lastX, y - lastY)
                invalidate()
            }
        }
        lastX = x
        lastY = y
        return true
    }
}
