/*
 * Lists cover sizes as tiles. Each holder sets its click listener once, in init, and looks up the
 * model from its current position at tap time. A recycled holder therefore reports the model it
 * shows now, not the one it first showed.
 */
package com.example.thumbnailmaker.ui.customThumb.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.extensions.loadImage
import com.example.thumbnailmaker.ui.coverMaker.models.CoverModel

/**
 * Size tiles: image, name and "width x height"; a size of 0 is the custom tile. A tap reports the
 * tile's model.
 */
class CustomRatioPickerAdapter(
    private val sizes: List<CoverModel>,
    private val listener: (CoverModel) -> Unit
) : RecyclerView.Adapter<CustomRatioPickerAdapter.MyViewHolder>() {

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: AppCompatImageView = itemView.findViewById(R.id.coverImage)
        val name: TextView = itemView.findViewById(R.id.coverName)
        val size: TextView = itemView.findViewById(R.id.coverSize)

        init {
            itemView.setOnClickListener {
                // A holder has NO_POSITION while its item is being removed or before layout, so
                // such taps are dropped.
                if (adapterPosition != RecyclerView.NO_POSITION) listener(sizes[adapterPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_cover_size_item, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int = sizes.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val model = sizes[position]
        holder.image.setImageDrawable(holder.itemView.context.loadImage(model.image))
        holder.name.text = model.name
        // Either dimension at 0 blanks the label. For example, 1280 and 0 show nothing, while 1280
        // and 720 show "1280 x 720".
        holder.size.text = if (model.width == 0 || model.height == 0) "" else "${model.width} x ${model.height}"
    }
}
