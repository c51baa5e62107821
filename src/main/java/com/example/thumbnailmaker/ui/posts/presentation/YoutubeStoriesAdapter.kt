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
import com.example.thumbnailmaker.databinding.LayoutYoutubeStoryItemBinding
import com.example.thumbnailmaker.extensions.downloadImage
import com.example.thumbnailmaker.ui.posts.model.PostStoryModel

class YoutubeStoriesAdapter(
    private val youtubeStoriesModel: PostStoryModel,
    private val listener: (Int) -> Unit
) : RecyclerView.Adapter<YoutubeStoriesAdapter.MyViewHolder>() {

    /**
     * Only the count field sets the number of cells, so a count of 0 gives an empty list.
     */
    override fun getItemCount(): Int = youtubeStoriesModel.count

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutYoutubeStoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class MyViewHolder(val binding: LayoutYoutubeStoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The callback gets the position plus one, so the first cell passes 1, which
                // matches its image file number.
                listener(adapterPosition + 1)
            }
        }

        fun onBind(position: Int) {
            val image: AppCompatImageView = binding.image
            // For name "X" at position 0, this requests "X/Thumbnails/1.png".
            image.downloadImage("${youtubeStoriesModel.name}/Thumbnails/${position + 1}.png",Color.BLACK)
        }
    }
}
