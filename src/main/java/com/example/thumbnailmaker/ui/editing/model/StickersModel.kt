/*
 * Describes one sticker pack. The default values give the no-argument constructor that Firebase's
 * getValue needs.
 */
package com.example.thumbnailmaker.ui.editing.model

import java.io.Serializable

data class StickersModel(
    val counts:Int = 0,
    val displayName:String = "",
    val name:String = ""
) : Serializable
