package com.example.thumbnailmaker.helpers.newCrop

import android.content.Context
import android.graphics.Bitmap

/** Holds the background eraser's current original picture, its cut-out and the cut-out's mask. */
object StoreManager {
    var currentOriginalBitmap: Bitmap? = null
        private set
    var currentCropedBitmap: Bitmap? = null
        private set
    var currentCroppedMaskBitmap: Bitmap? = null
        private set

    fun setCurrentOriginalBitmap(context: Context?, bitmap: Bitmap?) {
        currentOriginalBitmap = bitmap
    }

    fun setCurrentCropedBitmap(context: Context?, bitmap: Bitmap?) {
        currentCropedBitmap = bitmap
    }

    fun setCurrentCroppedMaskBitmap(context: Context?, bitmap: Bitmap?) {
        currentCroppedMaskBitmap = bitmap
    }
}
