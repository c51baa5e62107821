/*
 * Background category record; the defaults give Firebase deserialization the no-argument
 * constructor it needs.
 */
package com.example.thumbnailmaker.ui.background.model

import java.io.Serializable

data class BackgroundCatModel(
    val counts: Int = 0,
    val displayName: String = "",
    val name: String = "",
) : Serializable
