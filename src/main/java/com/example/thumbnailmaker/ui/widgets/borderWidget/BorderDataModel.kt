package com.example.thumbnailmaker.ui.widgets.borderWidget

import com.example.thumbnailmaker.ui.templates.model.Color
import kotlinx.serialization.Serializable

/** A text outline: its width in pixels and its colour. */
@Serializable
data class BorderDataModel(var width: Double, var color: Color)
