/*
 * Adds the same four dp offsets around each item in a RecyclerView.
 */
package com.example.thumbnailmaker.ui.utils.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.extensions.toPx

/** Margins in dp around every item. */
class RecyclerAllSidesMargin(private val left: Int, private val top: Int, private val right: Int, private val bottom: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every item gets all four sides, so neighbours' offsets add up: bottom 4 above top 4
        // gives an 8 dp gap.
        outRect.set(left.toPx(), top.toPx(), right.toPx(), bottom.toPx())
    }
}
