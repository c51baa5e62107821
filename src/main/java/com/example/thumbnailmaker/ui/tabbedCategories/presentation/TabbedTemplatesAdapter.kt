/*
 * Shows a grid of template thumbnails for one category. Setting model sets the item count and
 * rebinds the whole list. itemsList maps each shown position to a template index, and that index
 * picks the thumbnail path, the premium badge and the number sent to the click listener. Each row
 * first gets a random solid colour, and then downloadImage is called for its thumbnail.
 */
package com.example.thumbnailmaker.ui.tabbedCategories.presentation

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.extensions.downloadImage
import com.example.thumbnailmaker.extensions.from
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.ui.templates.model.CategoryModel
import com.google.android.material.imageview.ShapeableImageView
import java.util.Random

class TabbedTemplatesAdapter(
    private val listener:(Int) ->Unit
):RecyclerView.Adapter<TabbedTemplatesAdapter.MyViewHolder>() {

    /**
     * Holds the 0-based template index for each adapter position; every position below model.count
     * is read here, so it needs at least that many entries.
     */
    var itemsList = ArrayList<Int>()
    var model : CategoryModel = CategoryModel()
        set(value) {
            field=value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = model.count.toInt()

    override fun onBindViewHolder(holder: MyViewHolder, pos: Int) {
        val position = itemsList[pos]
        val rnd = Random()
        // Fully opaque colour with random RGB channels, picked again on every bind.
        val color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256))

        holder.thumbImage.setImageDrawable(
            GradientDrawable().from(
                color
            )
        )
        // Thumbnail files are numbered from 1, so category "Sports" and index 0 load
        // "Sports/Thumbnails/1.png".
        holder.thumbImage.downloadImage("${model.name}/Thumbnails/${(position + 1)}.png",Color.BLACK)
        // Templates below this index are free; the rest are marked premium
        if (position< if (Properties.premiumLocales.contains(Properties.userCountry)) 3 else (model.count/2).toInt()){
            // In a premium locale only indices 0 to 2 reach this branch; elsewhere the cut is
            // count/2, so a count of 10 frees 0 to 4 and badges 5 to 9.
            holder.ic_premium_temp.visibility = View.GONE
        }
        else{
            holder.ic_premium_temp.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_tabbed_template_item, parent, false)
        return MyViewHolder(view)
    }


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbImage: ShapeableImageView = itemView.findViewById(R.id.thumbImage)
        val ic_premium_temp: AppCompatImageView = itemView.findViewById(R.id.ic_premium_temp)

        init {
            itemView.setOnClickListener {
                // Sends the 1-based template number that matches the thumbnail file name, not the
                // adapter position.
                listener(itemsList[adapterPosition]+1)
            }
        }
    }
}
