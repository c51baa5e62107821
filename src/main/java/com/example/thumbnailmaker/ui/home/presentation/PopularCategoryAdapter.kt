package com.example.thumbnailmaker.ui.home.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.thumbnailmaker.databinding.LayoutPopularCategoryItemBinding
import com.example.thumbnailmaker.extensions.circleProgressDrawable
import com.example.thumbnailmaker.extensions.downloadImage
import com.example.thumbnailmaker.ui.templates.model.CategoryModel

/**
 * Home grid of popular categories: the category's template number `index` as the picture, its
 * icon on top; a tap reports the position.
 */
class PopularCategoryAdapter(
    private val list: ArrayList<CategoryModel>,
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<PopularCategoryAdapter.MyViewHolder>() {

    inner class MyViewHolder(val binding: LayoutPopularCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener { onClick(adapterPosition) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MyViewHolder(
        LayoutPopularCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = list[position]
        holder.binding.thumbImage.downloadImage(item.name + "/Thumbnails/" + item.index + ".png")
        // Same icon rule as the category rows: the image URL, else "<name>/Icon/<name>.png".
        if (item.image != "") Glide.with(holder.itemView).load(item.image)
            .placeholder(holder.itemView.context.circleProgressDrawable()).into(holder.binding.categoryIc)
        else holder.binding.categoryIc.downloadImage(item.name + "/Icon/" + item.name.lowercase() + ".png")
    }
}
