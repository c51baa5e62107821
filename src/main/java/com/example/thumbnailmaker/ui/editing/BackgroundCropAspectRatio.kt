/*
 * Locks the background crop to the template's width-to-height ratio.
 */
package com.example.thumbnailmaker.ui.editing

import com.canhub.cropper.CropImageContractOptions

class BackgroundCropAspectRatio(private val activity: EditingActivity) :
    (CropImageContractOptions) -> Unit {
    override fun invoke(options: CropImageContractOptions) {
        options.cropImageOptions.fixAspectRatio = true
        // Both sides go through toInt(), so any fraction is dropped; a 1280.7 by 720.2 size gives
        // a 1280:720 ratio.
        options.cropImageOptions.aspectRatioX = activity.templateModel.size.width.toInt()
        options.cropImageOptions.aspectRatioY = activity.templateModel.size.height.toInt()
    }
}
