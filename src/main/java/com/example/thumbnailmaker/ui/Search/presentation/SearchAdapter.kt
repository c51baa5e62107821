/*
 * Lists search results as rows. Each row shows a thumbnail downloaded from a path built from the
 * category name and the item's position, a heart icon that toggles a favourite flag kept in
 * LocalStorage, and a premium badge. Row clicks hand that row's SearchModel to the listener passed
 * in. setItems swaps in new results and rebinds every row.
 */
package com.example.thumbnailmaker.ui.Search.presentation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.extensions.downloadImage
import com.example.thumbnailmaker.extensions.loadDrawable
import com.example.thumbnailmaker.extensions.update
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.ui.Search.model.SearchModel

class SearchAdapter (private val localStorage: LocalStorage, private val listener: (SearchModel)-> Unit): RecyclerView.Adapter<SearchAdapter.MyViewHolder>() {

    /**
     * Read by binding and by row clicks; setItems refills it and then notifies the view.
     */
    val searchList = mutableListOf<SearchModel>()

    override fun getItemCount(): Int {
        return searchList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, pos: Int) {
        // Safe check
        if (pos >= searchList.size) return
        val item = searchList[pos].categoryModel
        // A category named Cars with position 4 loads Cars/Thumbnails/4.png.
        holder.thumbImage.downloadImage(item.name + "/Thumbnails/" + searchList[pos].position + ".png", Color.BLACK)

        // The flag key joins the name and the position with no separator, so Cars and 4 give the
        // key Cars4.
        if (localStorage.getBoolean(item.name + searchList[pos].position)) {
            holder.ic_fav_temp.setImageDrawable(holder.itemView.context.loadDrawable(R.drawable.ic_baseline_favorite_24))
            // A tap flips the stored flag and rebinds this row, which draws the other icon and
            // installs the opposite listener.
            holder.ic_fav_temp.setOnClickListener {
                localStorage.putBoolean(
                    item.name + searchList[pos].position, false
                )
                notifyItemChanged(pos)
            }
        } else {
            holder.ic_fav_temp.setImageDrawable(holder.itemView.context.loadDrawable(R.drawable.ic_baseline_favorite_white_24))
            holder.ic_fav_temp.setOnClickListener {
                localStorage.putBoolean(
                    item.name + searchList[pos].position, true
                )
                notifyItemChanged(pos)
            }
        }

        // in a premium locale only the first three items are free, otherwise the first half of the category
        val maxIndex = if (Properties.premiumLocales.contains(Properties.userCountry)) 3 else (item.count / 2).toInt()

        // Positions are 1-based: a count of 7 outside premium locales gives maxIndex 3, so
        // positions 1 to 3 show no badge, as they open unlocked.
        if (searchList[pos].position <= maxIndex) {
            // Holders are recycled, so the badge must be cleared here, or a badge from an earlier
            // row would stay.
            holder.ic_premium_temp.setImageDrawable(null)
        } else {
            holder.ic_premium_temp.setImageResource(R.drawable.ic_premium_ic)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_favourites_item, parent, false)
        )
    }

    /**
     * Declared inner so it can read the adapter's searchList and listener.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbImage: AppCompatImageView = itemView.findViewById(R.id.thumbImage)
        val ic_fav_temp: AppCompatImageView = itemView.findViewById(R.id.ic_fav_temp)
        val ic_premium_temp: AppCompatImageView = itemView.findViewById(R.id.ic_premium_temp)

        init {
            itemView.setOnClickListener {
                try {
                    // A row that is no longer bound has adapterPosition -1, so the lookup throws
                    // and the empty catch turns that tap into nothing.
                    listener.invoke(searchList[adapterPosition])
                } catch (e: Exception) {}
            }
        }
    }

    fun setItems(newList: List<SearchModel>){
        searchList.update(newList) // updating old list
        notifyDataSetChanged()
    }
}
