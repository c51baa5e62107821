package com.example.thumbnailmaker.ui.editing

import com.canhub.cropper.CropImageContractOptions
import com.example.thumbnailmaker.ui.stickerView.Sticker

class StickerChangeOptions(private val sticker: Sticker) :
    (CropImageContractOptions) -> Unit {
    /**
     * Lets the user replace the sticker from gallery or camera, cropped to the sticker's
     * width-to-height ratio.
     */
    override fun invoke(cont: CropImageContractOptions) {
        cont.cropImageOptions.imageSourceIncludeGallery = true
        cont.cropImageOptions.imageSourceIncludeCamera = true
        cont.cropImageOptions.fixAspectRatio = true
        cont.cropImageOptions.aspectRatioX = sticker.width
        cont.cropImageOptions.aspectRatioY = sticker.height
    }
}
