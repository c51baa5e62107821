/*
 * Shows the main tabs in a RecyclerView and highlights the one at selectedIndex. A tap updates the
 * selection, which rebinds every item, and then passes the new index to the listener.
 */
package com.example.thumbnailmaker.ui.main.presentation

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.databinding.LayoutMainTabItemBinding
import com.example.thumbnailmaker.extensions.from
import com.example.thumbnailmaker.ui.main.model.TabModel

class MainTabsAdapter(val data: List<TabModel>, val listener: (Int) -> Unit) : RecyclerView.Adapter<MainTabsAdapter.MyViewHolder>() {

    /**
     * Starts at 0, so the first tab is highlighted. The setter rebinds the whole list, so the old
     * highlight is cleared as well.
     */
    var selectedIndex = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class MyViewHolder(val binding: LayoutMainTabItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // Assigning here runs the setter, so the list is redrawn before the listener is
                // told.
                selectedIndex = adapterPosition
                listener(selectedIndex)
            }
        }

        fun onBind(position: Int) {
            val tabModel = data[position]
            binding.data = tabModel
            binding.selection = selectedIndex == position
            // Color.parseColor throws IllegalArgumentException for any color string it cannot
            // parse.
            binding.container.background = GradientDrawable().from(tabModel.colors.map { Color.parseColor(it) }.toIntArray(), binding.root.context.resources.getDimension(R.dimen._4sdp))
            binding.executePendingBindings()
        }
    }


    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutMainTabItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
