/*
 * Shows the background categories as a horizontal strip of tabs and keeps one of them highlighted.
 * A tab shows the first colour swatch for "Colors", or else the first thumbnail of its category. A
 * tap moves the highlight and reports the position to the listener. setSelection moves the
 * highlight and scrolls without calling the listener.
 */
package com.example.thumbnailmaker.ui.background

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.databinding.LayoutBackgroundPickerTabsBinding
import com.example.thumbnailmaker.extensions.downloadImage
import com.example.thumbnailmaker.extensions.from
import com.example.thumbnailmaker.ui.background.model.BackgroundCatModel

class BackgroundPickerTabsAdapter (private val listener: (position: Int, smoothScroll: Boolean) -> Unit) : BaseQuickAdapter<BackgroundCatModel, BaseViewHolder> (R.layout.layout_background_picker_tabs) {

    /**
     * Index of the highlighted tab; it starts at the first tab.
     */
    private var selectedItemPosition = 0

    /**
     * Notifies both the old and the new index, so the old tab rebinds without the highlight and
     * the new one rebinds with it.
     */
    private fun setSelectedItemPosition(value: Int) {
        notifyItemChanged(selectedItemPosition)
        selectedItemPosition = value
        notifyItemChanged(selectedItemPosition)
    }

    override fun convert(holder: BaseViewHolder, item: BackgroundCatModel) {
        val binding = DataBindingUtil.bind<LayoutBackgroundPickerTabsBinding>(holder.itemView)
        binding?.apply {
            // The selection flag is set before executePendingBindings so the highlight is applied
            // in the same bind pass.
            setSelection(selectedItemPosition == getItemPosition(item))
            setData(item)
            executePendingBindings()

            if (item.name == "Colors") {
                val colorsArray = holder.itemView.resources.getString(R.string.colorsArray)
                val array = colorsArray.split(",")
                val color = Color.parseColor(array[0])
                tabImage.setImageDrawable(GradientDrawable().from(color))
            }
            else tabImage.downloadImage("Backgrounds/" + item.name + "/Thumbnails/" + item.name.replace(" ", "_") + "1_thumb.png")

            // The listener is called with smoothScroll true even when the tapped tab is already
            // selected.
            root.setOnClickListener {
                val position = getItemPosition(item)
                if (position != selectedItemPosition){
                    setSelectedItemPosition(position)
                }
                listener(selectedItemPosition, true)
            }
        }
    }

    /**
     * A copy of the list is installed, so later changes to the caller's list do not affect the
     * adapter.
     */
    fun setAdapterData(list: MutableList<BackgroundCatModel>) {
        data.clear()
        setNewInstance(list.toMutableList())
    }

    /**
     * Throws if the adapter is not attached to a RecyclerView, because recyclerView is read
     * directly.
     */
    fun setSelection(position: Int) {
        setSelectedItemPosition(position)
        recyclerView.scrollToPosition(position)
    }
}
