/*
 * Adds only bottom spacing under each RecyclerView item.
 */
package com.example.thumbnailmaker.ui.utils.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.extensions.toPx

/** A margin in dp below every item. */
class RecyclerBottomMargin(private val bottom: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom side is written. The other sides stay as RecyclerView passed them in.
        outRect.bottom = bottom.toPx()
    }
}
