package com.example.thumbnailmaker.ui.stickerView

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/** An image layer; drawablePath (relative to storagePath) names the file drawn. */
class DrawableSticker(var drawable: Drawable, var drawablePath: String) : Sticker() {

    override val title: String get() = drawablePath.substringAfterLast('/').substringBeforeLast('.')

    override fun draw(canvas: Canvas) {
        drawable.setBounds(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
        drawable.draw(canvas)
    }
}
