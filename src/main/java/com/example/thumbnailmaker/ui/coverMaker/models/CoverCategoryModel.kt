/*
 * Pairs a category name with its list of cover templates.
 */
package com.example.thumbnailmaker.ui.coverMaker.models

data class CoverCategoryModel(
    val name: String,
    val coverList: List<CoverModel>
)
