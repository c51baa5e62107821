package com.example.thumbnailmaker.ui.saving

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

/**
 * Saves the background eraser's cut-out (bitmapToSave) as a PNG with its transparency, at full
 * size for every user, and shares it.
 */
class ImageSavingActivity : SavingActivity() {
    override val picture: Bitmap? get() = bitmapToSave
    override val fullSizeIsPremium = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.saveLow.visibility = View.GONE
    }

    companion object {
        /** Filled in by the caller before this activity starts. */
        var bitmapToSave: Bitmap? = null
    }
}
