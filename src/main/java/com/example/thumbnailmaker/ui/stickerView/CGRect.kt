package com.example.thumbnailmaker.ui.stickerView

import android.graphics.RectF
import com.example.thumbnailmaker.ui.templates.model.RectModel
import kotlinx.serialization.Serializable

/** A rectangle by origin and size, in the units of whatever space it belongs to. */
@Serializable
data class CGRect(var x: Double, var y: Double, var width: Double, var height: Double) : java.io.Serializable {
    constructor(x: Number, y: Number, width: Number, height: Number) :
            this(x.toDouble(), y.toDouble(), width.toDouble(), height.toDouble())

    constructor(rect: RectModel) : this(rect.x, rect.y, rect.width, rect.height)

    constructor(rect: RectF) : this(rect.left, rect.top, rect.width(), rect.height())

    fun isRectSame(other: CGRect): Boolean = this == other
}
