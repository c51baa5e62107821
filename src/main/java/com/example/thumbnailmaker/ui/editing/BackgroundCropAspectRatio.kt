package com.example.thumbnailmaker.ui.editing

import com.canhub.cropper.CropImageContractOptions

class BackgroundCropAspectRatio(private val activity: EditingActivity) :
    (cont: CropImageContractOptions) -> Unit {
    /**
     * Background crops are locked to the template's width-to-height ratio.
     */
    override fun invoke(cont: CropImageContractOptions) {
        cont.setAspectRatio(
            activity.templateModel.size.width,
            activity.templateModel.size.height
        )
    }
}
