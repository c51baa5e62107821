/*
 * Shows a list of trending template categories, each with a title, its own horizontal row of
 * templates and an optional view-all button. setItems passes the new categories to update and then
 * redraws every row with notifyDataSetChanged. Binding a row builds a fresh
 * TrendingTemplatesAdapter for that category and forwards its template taps (name and index) to
 * this adapter's listener.
 */
package com.example.thumbnailmaker.ui.templates.presentation

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.databinding.LayoutTrendingTemplateItemBinding
import com.example.thumbnailmaker.extensions.update
import com.example.thumbnailmaker.ui.tabbedCategories.ViewMoreActivity
import com.example.thumbnailmaker.ui.templates.model.TrendingTemplateCategoryModel

class TrendingTemplatesParentAdapter(
    private val listener: (categoryName: String, categoryIndex: Long) -> Unit
) : RecyclerView.Adapter<TrendingTemplatesParentAdapter.MyViewHolder>() {
    /**
     * The adapter owns this list and changes it only through setItems, so the item count and the
     * bound rows stay in step.
     */
    private val trendingList = mutableListOf<TrendingTemplateCategoryModel>()

    override fun getItemCount(): Int {
        return trendingList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = LayoutTrendingTemplateItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MyViewHolder(binding)
    }

    fun setItems(list: List<TrendingTemplateCategoryModel>) {
        trendingList.update(list)
        notifyDataSetChanged()
    }

    inner class MyViewHolder(var binding: LayoutTrendingTemplateItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(position: Int) {
            val model = trendingList[position]
            binding.tvTitle.text = model.displayName

            // A new child adapter and layout manager are created on every bind, so a recycled row
            // drops the previous category's adapter.
            val adapter = TrendingTemplatesAdapter(model) { categoryName, categoryIndex ->
                listener(
                    categoryName,
                    categoryIndex
                )
            }
            binding.recycler.adapter = adapter
            binding.recycler.layoutManager =
                LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)

            // Only a category whose displayName is exactly Gaming (case-sensitive) shows the
            // button; every other category hides it.
            if (model.displayName == "Gaming") {
                binding.viewAllBtn.visibility = View.VISIBLE
            } else {
                binding.viewAllBtn.visibility = View.GONE
            }
            // The listener is set even when the button is hidden; it opens ViewMoreActivity with
            // no extras, so that screen is not told which category was tapped.
            binding.viewAllBtn.setOnClickListener {
                itemView.context.startActivity(
                    Intent(
                        itemView.context,
                        ViewMoreActivity::class.java
                    )
                )
            }
        }
    }
}
