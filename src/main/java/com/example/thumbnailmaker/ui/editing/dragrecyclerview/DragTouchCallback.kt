package com.example.thumbnailmaker.ui.editing.dragrecyclerview

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Up/down drags started from a row's handle report each move; no swipe, no long-press drag. */
class DragTouchCallback : ItemTouchHelper.Callback() {
    private var listener: ((Int, Int) -> Unit)? = null

    fun setDragListener(listener: (srcPosition: Int, dstPosition: Int) -> Unit) {
        this.listener = listener
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        listener?.invoke(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun isLongPressDragEnabled() = false
}
