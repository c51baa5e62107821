/*
 * Sets up the crop screen for replacing a sticker's image. It allows both gallery and camera
 * sources and locks the crop frame to the sticker's width-to-height ratio.
 */
package com.example.thumbnailmaker.ui.editing

import com.canhub.cropper.CropImageContractOptions
import com.example.thumbnailmaker.ui.stickerView.Sticker

class StickerChangeOptions(private val sticker: Sticker) :
    (CropImageContractOptions) -> Unit {
    override fun invoke(options: CropImageContractOptions) {
        options.cropImageOptions.imageSourceIncludeGallery = true
        options.cropImageOptions.imageSourceIncludeCamera = true
        options.cropImageOptions.fixAspectRatio = true
        // A 300 by 150 sticker gives a 2:1 crop frame.
        options.cropImageOptions.aspectRatioX = sticker.width
        options.cropImageOptions.aspectRatioY = sticker.height
    }
}
