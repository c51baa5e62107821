package com.example.thumbnailmaker.ui.editing.util

import com.example.thumbnailmaker.ui.stickerView.CGRect
import com.example.thumbnailmaker.ui.stickerView.Sticker
import com.example.thumbnailmaker.ui.stickerView.StickerView

object EditingUtils {
    /**
     * Maps rect from the space of `from` into the space of `to`: 0,0,640,360 from 0,0,1280,720 into
     * 0,0,1080,607.5 gives 0,0,540,303.75.
     */
    fun resizeRect(from: CGRect, to: CGRect, rect: CGRect): CGRect {
        val sx = to.width / from.width
        val sy = to.height / from.height
        return CGRect(to.x + (rect.x - from.x) * sx, to.y + (rect.y - from.y) * sy, rect.width * sx, rect.height * sy)
    }

    /** The canvas's stickers, in layer order. */
    fun getTemplateStickers(stickerView: StickerView): List<Sticker> = stickerView.stickers.toList()
}
