/*
 * Shows a PostStoryModel's logo thumbnails in a RecyclerView, with one item per unit of the
 * model's count. Item images and click callbacks both use 1-based numbers, matching the thumbnail
 * file names.
 */
package com.example.thumbnailmaker.ui.main.presentation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.databinding.LayoutYoutubePostItemBinding
import com.example.thumbnailmaker.extensions.downloadImage
import com.example.thumbnailmaker.ui.posts.model.PostStoryModel

class LogosAdapter(private val logoModel: PostStoryModel, private val listener: (Int) -> Unit) : RecyclerView.Adapter<LogosAdapter.MyViewHolder>() {

    inner class MyViewHolder(val binding: LayoutYoutubePostItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // adapterPosition is 0-based, so tapping the first item reports 1.
                listener(adapterPosition + 1)
            }
        }

        fun onBind(position: Int) {
            // For example, name "Logos/Foo" at position 2 loads "Logos/Foo/Thumbnails/3.png".
            binding.image.downloadImage("${logoModel.name}/Thumbnails/${position + 1}.png", Color.BLACK)
        }
    }


    override fun getItemCount(): Int {
        // A count of 0 shows no items.
        return logoModel.count
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutYoutubePostItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
