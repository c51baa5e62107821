/*
 * Serializable tag record holding a display name, an id and background color hex text.
 */
package com.example.thumbnailmaker.ui.homeScreen.model

import java.io.Serializable

data class TagsModel(
    val name: String="",
    val id: String="",
    val bgColor: String="",
) : Serializable
