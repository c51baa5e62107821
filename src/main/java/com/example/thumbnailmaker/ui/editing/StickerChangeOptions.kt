package com.example.thumbnailmaker.ui.editing

import com.canhub.cropper.CropImageContractOptions
import com.example.thumbnailmaker.ui.stickerView.Sticker

class StickerChangeOptions(private val sticker: Sticker) :
    (cont: CropImageContractOptions) -> Unit {
    /**
     * Lets the user replace the sticker from gallery or camera, cropped to the sticker's
     * width-to-height ratio.
     */
    override fun invoke(cont: CropImageContractOptions) {
        cont.setImageSource(includeGallery = true, includeCamera = true)
        cont.setAspectRatio(sticker.width, sticker.height)
    }
}
