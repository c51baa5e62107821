package com.example.thumbnailmaker.ui.editing.dragrecyclerview

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Up/down drags started from a row's handle report each move, which the listener may refuse; no swipe, no long-press drag. */
class DragTouchCallback : ItemTouchHelper.Callback() {
    private var listener: ((Int, Int) -> Boolean)? = null

    fun setDragListener(listener: (srcPosition: Int, dstPosition: Int) -> Boolean) {
        this.listener = listener
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return listener?.invoke(viewHolder.adapterPosition, target.adapterPosition) ?: false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun isLongPressDragEnabled() = false
}
