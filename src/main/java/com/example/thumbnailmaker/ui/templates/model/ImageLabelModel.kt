package com.example.thumbnailmaker.ui.templates.model

import com.example.thumbnailmaker.data.FontModel
import com.example.thumbnailmaker.ui.stickerView.CGRect
import com.example.thumbnailmaker.ui.widgets.borderWidget.BorderDataModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One layer of a template on screen: its rect in screen pixels, offset, angle and stacking. */
@Serializable
sealed class ImageLabelModel {
    var rect: CGRect = CGRect(0.0, 0.0, 0.0, 0.0)
    var tx: Float = 0f
    var ty: Float = 0f
    var angle: Float = 0f
    var id: String = ""
    var layerIndex: Int = 0
}

enum class ImageType { IMAGE, BACKGROUND, SCROLLABLE, MASKED_BACKGROUND }

@Serializable
@SerialName("image")
class ImageModel : ImageLabelModel() {
    var contentMode: String = ""
    /** Relative to Properties.storagePath. */
    var imagePath: String = ""
    var viewType: ImageType = ImageType.IMAGE
}

@Serializable
@SerialName("label")
class LabelModel : ImageLabelModel() {
    /** 0 = left, 1 = center, 2 = right. */
    var alignment: Int = 0
    var text: String = ""
    var color: Int = android.graphics.Color.BLACK
    /** "<font.path>/<file>", relative to Properties.storagePath; "" = the default font. */
    var typeface: String = ""
    var font: FontModel? = null
    var border: BorderDataModel = BorderDataModel(0.0, Color(alpha = 0.0))
    var shadow: Shadow? = null
    var gradient: Gradient? = null
}
