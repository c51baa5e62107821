/*
 * Shows a vertical list of categories, each row holding its own horizontal TemplatesChildAdapter.
 * setItems diffs the incoming list against items, replaces the contents and dispatches the
 * changes. Binding a row fills the status tag, the localized title and the icon. It then gives the
 * child adapter an order of template indices, free ones first and locked ones shuffled, followed
 * by the category. Child taps reach onClickListener with the row's category and the one-based
 * template number, and the view-all button opens TabbedCategoryActivity.
 */
package com.example.thumbnailmaker.ui.templates.presentation

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.extensions.circleProgressDrawable
import com.example.thumbnailmaker.extensions.downloadImage
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.ui.tabbedCategories.TabbedCategoryActivity
import com.example.thumbnailmaker.ui.templates.model.CategoryModel

class TemplatesParentAdapter(private val localStorage: LocalStorage) :
    RecyclerView.Adapter<TemplatesParentAdapter.MyViewHolder>() {

    /**
     * Taps are dropped until this is assigned, because the holder checks isInitialized before
     * calling it.
     */
    lateinit var onClickListener: ((model: CategoryModel, id: Int) -> Unit)
    /**
     * Changed in place by setItems; the DiffUtil callback reads the old contents from this list.
     */
    var items = arrayListOf<CategoryModel>()

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: AppCompatTextView = itemView.findViewById(R.id.tv_title)
        val recycler: RecyclerView = itemView.findViewById(R.id.recycler)
        val iv_cat_ic: AppCompatImageView = itemView.findViewById(R.id.iv_cat_ic)
        val ivStatusText: AppCompatTextView = itemView.findViewById(R.id.iv_gifPlayer)
        val viewAllBtn: TextView = itemView.findViewById(R.id.viewAllBtn)

        init {
            // One child adapter is created per holder and reused for whichever category the holder
            // is later bound to; binding swaps its data rather than replacing the adapter.
            val adapter = TemplatesChildAdapter(localStorage) {
                if (::onClickListener.isInitialized) {
                    onClickListener(items[adapterPosition], it)
                }
            }
            recycler.layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            recycler.adapter = adapter

            // Sends the row's adapter position as "catId", not any field of the category.
            viewAllBtn.setOnClickListener {
                itemView.context.startActivity(
                    Intent(itemView.context, TabbedCategoryActivity::class.java).putExtra(
                        "catId",
                        adapterPosition
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // An empty status hides the tag. Any value other than "new" or "updated" leaves the tag
        // visible with its text unchanged.
        if (items[position].status != "") {
            holder.ivStatusText.visibility = View.VISIBLE
            when (items[position].status) {
                "new" -> holder.ivStatusText.text =
                    holder.itemView.context.resources.getString(R.string.new_tag)
                "updated" -> holder.ivStatusText.text =
                    holder.itemView.context.resources.getString(R.string.updated)
            }
        } else {
            holder.ivStatusText.visibility = View.GONE
        }

        // Looks up the translation under the language string stored at LocalStorage.islanguage and
        // falls back to displayName when the map has no such key.
        if (items[position].trans.containsKey(localStorage.getString(LocalStorage.islanguage))) {
            holder.title.text = items[position].trans[localStorage.getString(LocalStorage.islanguage)]
        } else {
            holder.title.text = items[position].displayName
        }

        // A non-empty image URL is loaded through Glide with a progress placeholder. Otherwise the
        // icon path is built from the name, for example "Sports/Icon/sports.png".
        if (items[position].image != "") {
            Glide.with(holder.itemView).load(items[position].image)
                .placeholder(holder.itemView.context.circleProgressDrawable()).into(holder.iv_cat_ic)
        } else {
            holder.iv_cat_ic.downloadImage(
                items[position].name + "/Icon/" + items[position].name.lowercase() + ".png"
            )
        }

        // Free items keep their order; the remaining ones are shuffled after them
        val freeCount =
            if (Properties.premiumLocales.contains(Properties.userCountry)) 3 else (items[position].count / 2).toInt()
        // Example: count 10 outside the premium locales gives freeCount = 5, so indices 0–4 stay in
        // order and 5–9 are shuffled; every bind reshuffles.
        val freeIndices = arrayListOf<Int>()
        // In a premium locale freeCount is 3 even for a smaller count. For count 2 this gives [0,
        // 1, 2] and an empty locked range, and the child shows only the first two entries.
        for (i in 0 until freeCount) {
            freeIndices.add(i)
        }
        val lockedIndices = arrayListOf<Int>()
        for (i in freeCount until items[position].count.toInt()) {
            lockedIndices.add(i)
        }
        // Runs on every bind, so scrolling a row away and back reorders its locked templates.
        lockedIndices.shuffle()
        val finalList = arrayListOf<Int>()
        finalList.addAll(freeIndices)
        finalList.addAll(lockedIndices)
        (holder.recycler.adapter as TemplatesChildAdapter).itemsList = finalList
        (holder.recycler.adapter as TemplatesChildAdapter).model = items[position]

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_template_parent_row, parent, false
            )
        )
    }

    fun setItems(items: List<CategoryModel>) {
        // The diff must be computed before the clear below, because it reads this.items as the old
        // list.
        val diff = DiffUtil.calculateDiff(
            TemplatesCategoryDiffUtils(
                this.items, items
            )
        )
        Log.v("checkDiffUtils__", "DiffResult:: $diff")
        this.items.clear()
        this.items.addAll(items)

        // Dispatch comes after the contents are replaced, so any rebind it triggers reads the new
        // categories.
        diff.dispatchUpdatesTo(this)
    }
}
