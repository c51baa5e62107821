package com.example.thumbnailmaker.ui.saving.model

import android.graphics.Bitmap
import com.example.thumbnailmaker.ui.stickerView.Sticker

/** What the editor hands the saving screens: the rendered canvas and its stickers. */
class SaveTemplateModel(var bitmap: Bitmap? = null, val stickers: MutableList<Sticker> = mutableListOf())
