/*
 * Shows one category's templates as horizontal cells, each bound to an entry of itemsList, which
 * is a zero-based template index in the order the parent supplies. The number of cells comes from
 * model.count, while binding reads itemsList by position, so the list must hold at least that many
 * entries. Taps on a cell report the one-based template number to listener. The heart icon reads
 * and writes a favourite flag in localStorage and rebinds its own row.
 */
package com.example.thumbnailmaker.ui.templates.presentation

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.extensions.from
import com.example.thumbnailmaker.extensions.loadDrawable
import com.example.thumbnailmaker.extensions.downloadImage
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.ui.templates.model.CategoryModel

import java.util.Random

class TemplatesChildAdapter(
    private val localStorage: LocalStorage,
    private val listener: (id: Int) -> Unit
) : RecyclerView.Adapter<TemplatesChildAdapter.MyViewHolder>() {

    /**
     * Supplies the name used in image paths and favourite keys, and the cell count. Assigning it
     * triggers no refresh itself; the parent sets it right after itemsList, whose setter requests
     * one.
     */
    var model = CategoryModel()
    var itemsList = arrayListOf<Int>()
        set(value) {
            field = value
            // Redraws every cell, so each one gets a new random placeholder colour and a fresh
            // image request.
            notifyDataSetChanged()
        }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbImage: AppCompatImageView = itemView.findViewById(R.id.thumbImage)
        val ic_fav_temp: AppCompatImageView = itemView.findViewById(R.id.ic_fav_temp)
        val ic_premium_temp: AppCompatImageView = itemView.findViewById(R.id.ic_premium_temp)

        init {
            itemView.setOnClickListener {
                // getOrNull drops taps while the holder has no position (-1). Otherwise the index
                // is shifted to one-based, so index 4 reports 5.
                itemsList.getOrNull(adapterPosition)?.let { listener(it + 1) }
            }
        }
    }

    override fun getItemCount(): Int {
        return model.count.toInt()
    }

    override fun onBindViewHolder(holder: MyViewHolder, pos: Int) {
        val intValue = itemsList[pos]
        // A new colour is picked on every bind, including the rebind after a favourite toggle.
        val rnd = Random()
        val color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256))
        // The solid fill shows until downloadImage replaces it, for example with
        // "Sports/Thumbnails/5.png" for index 4.
        holder.thumbImage.setImageDrawable(GradientDrawable().from(color))
        holder.thumbImage.downloadImage(
            model.name + "/Thumbnails/" + (intValue + 1) + ".png",
            Color.BLACK
        )
        // The favourite flag is keyed by category name plus the one-based template number, e.g.
        // "Sports5" for index 4, as every other list keys it.
        // Tapping flips it and rebinds the row to swap the icon and listener.
        if (localStorage.getBoolean(model.name + (intValue + 1))) {
            holder.ic_fav_temp.setImageDrawable(
                holder.itemView.context.loadDrawable(
                    R.drawable.ic_baseline_favorite_24
                )
            )
            holder.ic_fav_temp.setOnClickListener {
                localStorage.putBoolean(model.name + (intValue + 1), false)
                notifyItemChanged(pos)
            }
        } else {
            holder.ic_fav_temp.setImageDrawable(
                holder.itemView.context.loadDrawable(
                    R.drawable.ic_baseline_favorite_white_24
                )
            )
            holder.ic_fav_temp.setOnClickListener {
                localStorage.putBoolean(model.name + (intValue + 1), true)
                notifyItemChanged(pos)
            }
        }

        // Items below the free threshold carry no premium badge
        if (intValue < (if (Properties.premiumLocales.contains(Properties.userCountry)) {
                3
            } else {
                (model.count / 2).toInt()
            })
        ) {
            // The threshold is compared with the template index, not the cell position, so a badge
            // stays with its template after shuffling. In a premium locale only indices 0–2 are
            // unbadged; elsewhere a count of 7 gives 7 / 2 = 3, so indices 3–6 get the badge.
            holder.ic_premium_temp.setImageDrawable(null)
        } else {
            holder.ic_premium_temp.setImageResource(R.drawable.ic_premium_ic)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_template_child_row, parent, false
            )
        )
    }

}
