package com.example.thumbnailmaker.ui.templates.presentation

import androidx.recyclerview.widget.DiffUtil
import com.example.thumbnailmaker.ui.templates.model.CategoryModel

/**
 * A category is the same item when its name is; its row is redrawn when any field changed.
 */
class TemplatesCategoryDiffUtils(
    private val oldList: List<CategoryModel>,
    private val newList: List<CategoryModel>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].name == newList[newItemPosition].name

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
