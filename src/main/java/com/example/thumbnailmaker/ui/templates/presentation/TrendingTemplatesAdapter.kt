/*
 * Shows one category's templates as rows, each with a thumbnail, a premium badge and a favourite
 * heart. The adapter reads a single TrendingTemplateCategoryModel passed in at construction, and
 * each view holder keeps its own LocalStorage for favourite flags. Binding a row loads the
 * thumbnail, sets the badge from a country-based threshold, and wires the heart to flip its stored
 * flag and rebind the row. Tapping the thumbnail sends the template's name and index to the
 * listener.
 */
package com.example.thumbnailmaker.ui.templates.presentation

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.databinding.LayoutTemplateChildRowBinding
import com.example.thumbnailmaker.extensions.downloadImage
import com.example.thumbnailmaker.extensions.from
import com.example.thumbnailmaker.extensions.loadDrawable
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.ui.templates.model.TrendingTemplateCategoryModel
import java.util.Random

class TrendingTemplatesAdapter(
    val trendingTemplatesModel: TrendingTemplateCategoryModel,
    private val listener: (categoryName: String, categoryIndex: Long) -> Unit
) : RecyclerView.Adapter<TrendingTemplatesAdapter.MyViewHolder>() {

    override fun getItemCount(): Int {
        // The row count comes from the model's count field, not templates.size, but onBind indexes
        // templates by position, so count must not exceed the list length.
        return trendingTemplatesModel.count.toInt()
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = LayoutTemplateChildRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MyViewHolder(binding)
    }

    inner class MyViewHolder(val binding: LayoutTemplateChildRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var localStorage: LocalStorage? = null

        init {
            // Each holder creates one LocalStorage from the row's context when it is built and
            // reuses it on every rebind.
            localStorage = LocalStorage(binding.root.context)
        }

        fun onBind(position: Int) {
            val name = trendingTemplatesModel.templates[position].name
            val index = trendingTemplatesModel.templates[position].index
            // A new random opaque colour (alpha 255, each channel 0–255) is picked on every bind,
            // so a row can change colour after notifyItemChanged.
            val random = Random()
            binding.thumbImage.setImageDrawable(
                GradientDrawable().from(
                    Color.argb(
                        255,
                        random.nextInt(256),
                        random.nextInt(256),
                        random.nextInt(256)
                    )
                )
            )
            // The path is built from name and index, e.g. name Gaming with index 5 gives
            // Gaming/Thumbnails/5.png.
            binding.thumbImage.downloadImage("$name/Thumbnails/$index.png", Color.BLACK)
            // Templates up to this number are free; the rest show the premium badge
            val isPremium = if(Properties.premiumLocales.contains(Properties.userCountry)) 3 else 15
            // If the user's country is in premiumLocales the threshold is 3, so index 4 shows the
            // badge; otherwise it is 15, so index 4 hides it and index 16 shows it.
            if (trendingTemplatesModel.templates[position].index <= isPremium) {
                binding.icPremiumTemp.visibility = View.GONE
            } else {
                binding.icPremiumTemp.visibility = View.VISIBLE
            }
            // The favourite key joins name and index with no separator, e.g. Gaming5; the == true
            // check treats a null localStorage as not favourited.
            if (localStorage?.getBoolean("$name$index") == true) {
                binding.icFavTemp.setImageDrawable(binding.root.context.loadDrawable(R.drawable.ic_baseline_favorite_24))
                binding.icFavTemp.setOnClickListener {
                    localStorage?.putBoolean("$name$index", false)
                    // This rebinds the row, which swaps the icon and installs the opposite
                    // handler, so each tap toggles the flag.
                    notifyItemChanged(position)
                }
            } else {
                binding.icFavTemp.setImageDrawable(binding.root.context.loadDrawable(R.drawable.ic_baseline_favorite_white_24))
                binding.icFavTemp.setOnClickListener {
                    localStorage?.putBoolean("$name$index", true)
                    notifyItemChanged(position)

                }
            }
            binding.thumbImage.setOnClickListener {
                listener(
                    trendingTemplatesModel.templates[position].name,
                    trendingTemplatesModel.templates[position].index
                )
            }
        }
    }
}
