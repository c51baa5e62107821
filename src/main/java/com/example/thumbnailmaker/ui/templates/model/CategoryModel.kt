/*
 * Describes one template category as stored in the database. Every property has a default, so a
 * no-argument construction is possible for snapshot mapping.
 */
package com.example.thumbnailmaker.ui.templates.model

import java.io.Serializable

data class CategoryModel(
    val trans: Map<String, String> = HashMap(),
    val name: String = "",
    val count: Long = 0,
    var index: Int = -1,
    val displayName: String = "",
    val macImage: String = "",
    val status: String = "",
    val image: String = "",
    var isGamingCategory: Boolean = false
) : Serializable
