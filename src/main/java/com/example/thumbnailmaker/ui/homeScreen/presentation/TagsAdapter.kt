/*
 * Shows tags in a RecyclerView, each as a card tinted from its bgColor and labeled with its name.
 * onCreateViewHolder inflates one card layout per holder, and onBindViewHolder fills that card
 * from the item at the bound position. The item count is read directly from items.
 */
package com.example.thumbnailmaker.ui.homeScreen.presentation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.ui.homeScreen.model.TagsModel

class TagsAdapter(val items: List<TagsModel>,private val listener:(Int)->Unit) : RecyclerView.Adapter<TagsAdapter.MyViewHolder>() {

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder, so each bind only sets values on them.
         */
        val bgCard: CardView = itemView.findViewById(R.id.bgCard)
        val tagName: TextView = itemView.findViewById(R.id.tagText)

        init {
            // Item clicks are consumed without any action
            itemView.setOnClickListener { }
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val bgColor=items[position].bgColor
        // bgColor must be hex digits without the leading '#', e.g. "FF5722" becomes "#FF5722". The
        // empty default or malformed text gives a light grey card.
        holder.bgCard.setCardBackgroundColor(runCatching { Color.parseColor("#"+bgColor) }.getOrDefault(Color.LTGRAY))
        holder.tagName.text=items[position].name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Passing parent with attachToRoot false applies the layout's params and leaves attaching
        // the view to RecyclerView.
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_tag_item,
                parent, false
            )
        )
    }
}
