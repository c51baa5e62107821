package com.example.thumbnailmaker.ui.stickerView

import android.graphics.Canvas
import android.graphics.RectF

/**
 * One layer of the editor canvas, drawn into [rect] (canvas units). Locked layers are never moved,
 * hidden or deleted; hidden ones are not drawn.
 */
abstract class Sticker {
    val rect = RectF()
    var isLocked = false
    var isHidden = false

    val width: Int get() = rect.width().toInt()
    val height: Int get() = rect.height().toInt()

    /** Shown in the layers list. */
    abstract val title: String

    abstract fun draw(canvas: Canvas)
}
