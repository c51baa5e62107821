/*
 * Spaces list items apart by adding a leading offset to every item but the first.
 */
package com.example.thumbnailmaker.ui.utils.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.extensions.toPx

/** A gap in dp between neighbouring items, along the list's direction. */
class RecyclerViewMargin(private val margin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 gets no gap, so the gaps fall only between items.
        if (parent.getChildAdapterPosition(view) == 0) return
        // A GridLayoutManager is a LinearLayoutManager too. Any other manager reads as vertical
        // and gets a top offset.
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.left = margin.toPx() else outRect.top = margin.toPx()
    }
}
