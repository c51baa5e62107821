/*
 * Feeds slider image models to an auto image slider, one page per model. Pages are inflated from
 * the slider item layout, and when bound, Glide loads the model's URL into the page's image view.
 */
package com.example.thumbnailmaker.ui.Premium.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.ui.Premium.model.PremiumSliderModel
import com.smarteist.autoimageslider.SliderViewAdapter

class AdSliderAdapter(var context: Context, var adList: List<PremiumSliderModel>) :
    SliderViewAdapter<AdSliderAdapter.SliderAdapterVH>() {
    /**
     * The count is read from adList on each call, and adList is a var, so assigning a new list
     * changes the count from then on.
     */
    override fun getCount(): Int {
        return adList.size
    }

    public override fun onBindViewHolder(
        viewHolder: SliderAdapterVH,
        position: Int
    ) {
        // Errors thrown while starting the Glide load are caught, so that page keeps whatever
        // image its recycled view already showed.
        try {
            Glide.with(context)
                .load(adList[position].imgUrl)
                .into(viewHolder.adImage)
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH {
        val inflate: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_slider_item, parent, false)
        return SliderAdapterVH(inflate)
    }

    class SliderAdapterVH(itemView: View) : SliderViewAdapter.ViewHolder(itemView) {
        /**
         * Looked up once when the holder is created, so each bind reuses the same view.
         */
        var adImage: AppCompatImageView = itemView.findViewById(R.id.iv_auto_image_slider)
    }

}
