/*
 * Shows one image cell per item counted in a PostStoryModel and loads each image from a path built
 * from the model's name and the cell's position. Clicks report a one-based index to the callback.
 */
package com.example.thumbnailmaker.ui.posts.presentation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.databinding.LayoutYoutubePostItemBinding
import com.example.thumbnailmaker.extensions.downloadImage
import com.example.thumbnailmaker.ui.posts.model.PostStoryModel

class YoutubePostsAdapter(
    private val youtubePostModel: PostStoryModel,
    private val listener: (Int) -> Unit
) : RecyclerView.Adapter<YoutubePostsAdapter.MyViewHolder>() {

    /**
     * Only the count field sets the number of cells, so a count of 0 gives an empty list.
     */
    override fun getItemCount(): Int = youtubePostModel.count

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutYoutubePostItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class MyViewHolder(val binding: LayoutYoutubePostItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The callback gets the position plus one, so tapping the first cell passes 1, the
                // same numbering the image paths use.
                listener(adapterPosition + 1)
            }
        }

        fun onBind(position: Int) {
            val image: AppCompatImageView = binding.image
            // For name "X" at position 2, this requests "X/Thumbnails/3.png".
            image.downloadImage("${youtubePostModel.name}/Thumbnails/${position + 1}.png",Color.BLACK)
        }
    }
}
