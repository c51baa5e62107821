/*
 * One cover template: name, image string and integer width and height, Serializable for Intent
 * extras.
 */
package com.example.thumbnailmaker.ui.coverMaker.models

import java.io.Serializable

data class CoverModel(
    val name: String,
    val image: String,
    val width: Int,
    val height: Int
): Serializable
