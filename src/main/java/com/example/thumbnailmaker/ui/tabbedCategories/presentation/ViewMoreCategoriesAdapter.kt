/*
 * Lists categories as tappable cards and draws the card at currentlySelectedPosition white on
 * blue, with the rest black on white. A tap stores the tapped position, reports it to listener and
 * then rebinds every row, so the highlight moves. Each label uses the category's translation for
 * the stored language and falls back to displayName when there is none.
 */
package com.example.thumbnailmaker.ui.tabbedCategories.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.databinding.LayoutViewMoreCategoryItemBinding
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.ui.templates.model.CategoryModel

class ViewMoreCategoriesAdapter(
    var list: List<CategoryModel>,
    val listener: (Int) -> Unit
) : RecyclerView.Adapter<ViewMoreCategoriesAdapter.ViewHolder>() {
    /**
     * Starts at 0, so the first category is highlighted before any tap.
     */
    var currentlySelectedPosition:Int = 0
    /**
     * Assigned in every ViewHolder's init, so it is set before the first onBind reads it; each new
     * holder replaces it with a fresh instance.
     */
    lateinit var localStorage:LocalStorage

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = LayoutViewMoreCategoryItemBinding.inflate(inflater, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(var binding: LayoutViewMoreCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            localStorage =LocalStorage(binding.root.context)
        }
        fun onBind(position: Int) {
            if (position == currentlySelectedPosition){
                binding.tvOption.setTextColor(binding.root.context.resources.getColor(R.color.white))
                binding.bgCard.setCardBackgroundColor(binding.root.context.resources.getColor(R.color.blueColor))
            }
            else{
                binding.tvOption.setTextColor(binding.root.context.resources.getColor(R.color.black))
                binding.bgCard.setCardBackgroundColor(binding.root.context.resources.getColor(R.color.white))
            }
            // The lookup key is whatever string is stored under LocalStorage.islanguage.
            if (list[position].trans.containsKey(localStorage.getString(LocalStorage.islanguage))){
                binding.tvOption.text = list[position].trans[localStorage.getString(LocalStorage.islanguage)]
            }
            else{
                binding.tvOption.text = list[position].displayName
            }
            // The handler captures the position this row was bound with; notifyDataSetChanged then
            // redraws the old selection plain and the new one highlighted.
            binding.bgCard.setOnClickListener {
                currentlySelectedPosition = position
                listener(position)
                notifyDataSetChanged()
            }
        }
    }

}
