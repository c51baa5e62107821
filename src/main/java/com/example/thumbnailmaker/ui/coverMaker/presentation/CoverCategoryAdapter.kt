/*
 * Builds the cover-category list as rows. Each row hosts a horizontal CustomRatioPickerAdapter,
 * and its single-cover callback is turned into an index-and-cover call for the listener. The name
 * colour depends on whether the theme string equals LocalStorage.darkTheme.
 */
package com.example.thumbnailmaker.ui.coverMaker.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.ui.coverMaker.models.CoverCategoryModel
import com.example.thumbnailmaker.ui.coverMaker.models.CoverModel
import com.example.thumbnailmaker.ui.customThumb.presentation.CustomRatioPickerAdapter

/**
 * One row per cover category: its name over a horizontal list of its covers. The listener gets
 * the cover's index in its category and the cover.
 */
class CoverCategoryAdapter(
    private val theme: String,
    private val covers: List<CoverCategoryModel>,
    private val listener: (Int, CoverModel) -> Unit
) : RecyclerView.Adapter<CoverCategoryAdapter.MyViewHolder>() {

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.categoryName)
        /**
         * The layout manager is set once per holder. Only the adapter changes when the holder is
         * bound again.
         */
        val recycler: RecyclerView = itemView.findViewById<RecyclerView>(R.id.categoryRecycler).apply {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_cover_category_item, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int = covers.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val category = covers[position]
        holder.name.text = category.name
        // The dark theme keeps the names light on its dark screen.
        holder.name.setTextColor(if (theme == LocalStorage.darkTheme) 0xFFF2F2F2.toInt() else 0xFF1A1A1A.toInt())
        // A new inner adapter is made on every bind. The index comes from indexOf, which returns
        // the first match, so two equal covers in one category both report the first one's
        // position.
        holder.recycler.adapter = CustomRatioPickerAdapter(category.coverList) { cover ->
            listener(category.coverList.indexOf(cover), cover)
        }
    }
}
