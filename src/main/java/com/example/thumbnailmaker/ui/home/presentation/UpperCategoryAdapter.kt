/*
 * Each chip's label is chosen when it is bound, from the language saved in LocalStorage. The tap
 * handler is set once per holder.
 */
package com.example.thumbnailmaker.ui.home.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.databinding.LayoutViewMoreCategoryItemBinding
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.ui.templates.model.CategoryModel

/**
 * One chip per category, titled like the category sections; a tap passes the chip's position.
 */
class UpperCategoryAdapter(
    private val arrayOfCategories: List<CategoryModel>,
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<UpperCategoryAdapter.MyViewHolder>() {

    inner class MyViewHolder(val binding: LayoutViewMoreCategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The tap is taken on bgCard, not the root. adapterPosition is read when the tap
            // happens, so it matches the row's current place.
            binding.bgCard.setOnClickListener { onClick(adapterPosition) }
        }
    }

    override fun getItemCount() = arrayOfCategories.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val category = arrayOfCategories[position]
        // The language key is read again from LocalStorage on every bind.
        val language = LocalStorage(holder.itemView.context).getString(LocalStorage.islanguage)
        // A language with no translation in trans falls back to displayName.
        holder.binding.tvOption.text = category.trans[language] ?: category.displayName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutViewMoreCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
