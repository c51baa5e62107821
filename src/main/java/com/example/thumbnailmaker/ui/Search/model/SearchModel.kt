package com.example.thumbnailmaker.ui.Search.model

import com.example.thumbnailmaker.ui.templates.model.CategoryModel

/**
 * One template of a category: position is its 1-based number (thumbnail and file name).
 */
data class SearchModel(val position: Int, val categoryModel: CategoryModel)
