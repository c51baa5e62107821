/*
 * Shows sticker layers in a RecyclerView where the user can reorder them by dragging a handle,
 * hide them, or delete them after a confirmation dialog. Every change is made in place on the
 * caller's data list. The init block attaches an ItemTouchHelper to the given recycler through a
 * DragTouchCallback. That callback's drag listener moves the entry in data and reports whether the
 * move was allowed. Locked layers cannot be dragged, hidden or deleted: binding removes their
 * drag-handle listener, and both click handlers check isLocked first.
 */
package com.example.thumbnailmaker.ui.editing.dragrecyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.databinding.DragItemLayoutBinding
import com.example.thumbnailmaker.extensions.showAlert
import com.example.thumbnailmaker.ui.stickerView.Sticker

class DragLayersAdapter(recycler: RecyclerView, val data:MutableList<Sticker>):
    RecyclerView.Adapter<DragLayersAdapter.MyViewHolder>() {

    private var helper: ItemTouchHelper

    init {
        val dragCallback = DragTouchCallback()
        // subList's end is exclusive, hence the +1. Moving from 1 to 3 checks items 1, 2 and 3. If
        // any of them is locked, nothing changes and the listener returns false.
        dragCallback.setDragListener { srcPosition, dstPosition ->
            // Locked layers keep their index: no move onto or past one.
            val free = data.subList(minOf(srcPosition, dstPosition), maxOf(srcPosition, dstPosition) + 1).none { it.isLocked }
            if (free) {
                // Remove-then-insert shifts the items in between. For [A,B,C,D], moving 0 to 2
                // gives [B,C,A,D].
                data.add(dstPosition, data.removeAt(srcPosition))
                notifyItemMoved(srcPosition, dstPosition)
            }
            free
        }
        // The helper is kept in a field so onBindViewHolder can start a drag from the handle.
        helper = ItemTouchHelper(dragCallback).apply { attachToRecyclerView(recycler) }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = DragItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    inner class MyViewHolder(val binding: DragItemLayoutBinding) :RecyclerView.ViewHolder(binding.root) {

        init {
            initViews()
        }

        private fun initViews() {
            binding.visibleBtn.setOnClickListener {
                // adapterPosition is read at tap time, so it follows any moves made since this row
                // was bound.
                if (!data[adapterPosition].isLocked) {
                    data[adapterPosition].isHidden = !data[adapterPosition].isHidden
                    // The item is passed as a payload, but onBindViewHolder ignores payloads, so
                    // the whole row is rebound.
                    notifyItemChanged(adapterPosition, data[adapterPosition])
                }
            }
            binding.deleteBtn.setOnClickListener {
                val layer = data[adapterPosition]
                // The lock is checked at tap time, so a locked layer never opens the dialog.
                if (!layer.isLocked) {
                    it.context.showAlert(
                        message = "Are you sure you want to delete this Layer?", positiveButton = "Delete", positiveButtonListener = {
                            try {
                                // The tapped layer's position is looked up when the dialog is
                                // confirmed, so it reflects any drag or rebind made in between.
                                val position = data.indexOf(layer)
                                data.removeAt(position)
                                notifyItemRemoved(position)
                            } catch (e:Exception){}
                        })
                }
            }
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = data[position]
        holder.binding.setData(item)
        holder.binding.executePendingBindings()
        // Rows are recycled, so the touch listener is set or cleared on every bind. Without the
        // else branch, a row showing a locked layer could keep the listener from a previous
        // unlocked layer.
        if (!item.isLocked)
            holder.binding.dragBtn.setOnTouchListener { v, event ->
                helper.startDrag(holder)
                // Returning false leaves the touch event unconsumed for the view's own handling.
                false
            }
        else holder.binding.dragBtn.setOnTouchListener(null)
    }

}
