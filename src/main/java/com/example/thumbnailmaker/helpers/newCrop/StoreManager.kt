package com.example.thumbnailmaker.helpers.newCrop

import android.content.Context
import android.graphics.Bitmap

/**
 * Holds the background eraser's current original picture. The cut-out goes straight to the
 * eraser's listener and nothing reads a stored cut-out or mask back, so those setters keep nothing.
 */
object StoreManager {
    var currentOriginalBitmap: Bitmap? = null
        private set

    fun setCurrentOriginalBitmap(context: Context?, bitmap: Bitmap?) {
        currentOriginalBitmap = bitmap
    }

    fun setCurrentCropedBitmap(context: Context?, bitmap: Bitmap?) {}

    fun setCurrentCroppedMaskBitmap(context: Context?, bitmap: Bitmap?) {}
}
