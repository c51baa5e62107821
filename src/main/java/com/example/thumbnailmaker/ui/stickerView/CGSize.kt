/*
 * Holds a width and height as Doubles, built from Ints or from a RectModel's size. It is
 * serializable through kotlinx.serialization and java.io, and zero is 0 by 0.
 */
package com.example.thumbnailmaker.ui.stickerView

import com.example.thumbnailmaker.ui.templates.model.RectModel
import kotlinx.serialization.Serializable

@Serializable
data class CGSize(var width: Double, var height: Double) : java.io.Serializable {
    constructor(width: Int, height: Int) : this(width.toDouble(), height.toDouble())

    constructor(rect: RectModel) : this(rect.width, rect.height)

    companion object {
        val zero = CGSize(0.0, 0.0)
    }
}
