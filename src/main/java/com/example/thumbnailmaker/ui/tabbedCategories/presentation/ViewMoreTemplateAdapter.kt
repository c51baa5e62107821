/*
 * Shows the templates of one category, each with a favourite toggle and a premium badge. The item
 * count is 0 until model is assigned and model.count after that. The thumbnail path and the
 * favourite key both use the 1-based template number. Favourite flags are stored as booleans in
 * LocalStorage; tapping the heart flips the flag and rebinds that row, so it redraws with the new
 * icon and handler. Tapping the thumbnail reports the 0-based adapter position.
 */
package com.example.thumbnailmaker.ui.tabbedCategories.presentation

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.databinding.LayoutViewMoreTemplateItemBinding
import com.example.thumbnailmaker.extensions.downloadImage
import com.example.thumbnailmaker.extensions.from
import com.example.thumbnailmaker.extensions.loadDrawable
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.ui.templates.model.CategoryModel
import java.util.Random

class ViewMoreTemplateAdapter(var listener: (Int) -> Unit) : RecyclerView.Adapter<ViewMoreTemplateAdapter.ViewHolder>() {
    /**
     * Set in each ViewHolder's init, so it is ready before onBind.
     */
    lateinit var localStorage: LocalStorage
    /**
     * getItemCount checks isInitialized, so no row is bound before model is set; this matters
     * because onBind reads model.name and model.count directly.
     */
    lateinit var model: CategoryModel

    override fun getItemCount(): Int = if(::model.isInitialized) model.count.toInt() else 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = LayoutViewMoreTemplateItemBinding.inflate(inflater, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(var binding: LayoutViewMoreTemplateItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            localStorage = LocalStorage(binding.root.context)
        }

        fun onBind(position: Int) {
            val rnd = Random()
            // Random opaque placeholder colour, set before the thumbnail download starts.
            val color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256))
            binding.thumbImage.setImageDrawable(GradientDrawable().from(color))
            binding.thumbImage.downloadImage("${model.name}/Thumbnails/${(position + 1)}.png", Color.BLACK)

            // The favourite flag is keyed by category name plus the 1-based template number, e.g.
            // name "Sports" and position 2 give "Sports3".
            if (localStorage.getBoolean(model.name + (position + 1))) {
                // Filled heart for a stored true; the handler installed below clears the flag.
                binding.icFavTemp.setImageDrawable(
                    binding.root.context.loadDrawable(
                        R.drawable.ic_baseline_favorite_24
                    )
                )
                binding.icFavTemp.setOnClickListener {
                    localStorage.putBoolean(model.name + (position + 1), false)
                    // Rebinds only this row, which swaps the icon and installs the opposite
                    // handler.
                    notifyItemChanged(position)
                }
            } else {
                binding.icFavTemp.setImageDrawable(
                    binding.root.context.loadDrawable(
                        R.drawable.ic_baseline_favorite_white_24
                    )
                )
                binding.icFavTemp.setOnClickListener {
                    localStorage.putBoolean(model.name + (position + 1), true)
                    notifyItemChanged(position)
                }
            }
            // Templates below this index are free; the rest are marked premium
            if (position < if (Properties.premiumLocales.contains(Properties.userCountry)) 3 else (model.count / 2).toInt()) {
                // In a premium locale indices 0 to 2 are free; elsewhere the cut is count/2, so a
                // count of 7 frees 0 to 2 and badges 3 to 6.
                binding.icPremiumTemp.visibility = View.GONE
            } else binding.icPremiumTemp.visibility = View.VISIBLE

            binding.thumbImage.setOnClickListener {
                // Reads adapterPosition at click time rather than the bound position and passes it
                // 0-based, unlike the 1-based number TabbedTemplatesAdapter sends.
                listener(adapterPosition)
            }
        }
    }
}
