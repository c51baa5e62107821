/*
 * Holds a trending category's display name, its count and the templates it lists by name and
 * index.
 */
package com.example.thumbnailmaker.ui.templates.model

class TrendingTemplateCategoryModel(
    val count: Long = 0,
    val displayName: String = "",
    val templates: List<CategoryNameAndIndex>
) {
    data class CategoryNameAndIndex(
        val name: String = "",
        val index: Long = 0L,
    )
}
