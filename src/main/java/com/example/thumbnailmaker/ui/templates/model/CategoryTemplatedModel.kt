/*
 * Pairs a category name with a file name, serializable through both kotlinx.serialization and Java
 * serialization.
 */
package com.example.thumbnailmaker.ui.templates.model

import kotlinx.serialization.Serializable

@Serializable
data class CategoryTemplatedModel(
    val categoryName: String,
    val fileName: String
) : java.io.Serializable
