/*
 * Shows one sticker pack's images, one item per image numbered from 1 to counts. Binding loads
 * each thumbnail by its relative path. A tap shows a progress dialog and, once the file is on
 * local storage, passes its relative path to the listener. An existing file under
 * Properties.storagePath is used directly. Otherwise the image is downloaded, written on an IO
 * coroutine, and reported back on Main.
 */
package com.example.thumbnailmaker.ui.editing.presentation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.extensions.downloadImage
import com.example.thumbnailmaker.helpers.FileManager
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.helpers.watermark.BitmapUtils
import com.example.thumbnailmaker.ui.editing.model.StickersModel
import com.example.thumbnailmaker.ui.utils.NewProgressBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class StickersAdapter(private val listener: (String) -> Unit, var stickerModel: StickersModel) : RecyclerView.Adapter<StickersAdapter.MyViewHolder>() {
    /**
     * One field is shared by all rows: each tap replaces it, and returnData dismisses whichever
     * dialog was created last.
     */
    lateinit var progressBar: NewProgressBar

    override fun getItemCount(): Int = stickerModel.counts

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stickerImg: AppCompatImageView = itemView.findViewById(R.id.iv_sticker)
        var bgCard: CardView = itemView.findViewById(R.id.bgCard)

        init {
            bgCard.setOnClickListener {
                progressBar = NewProgressBar(itemView.context)
                progressBar.show()
                // For name "Cute Pack" at position 0, this builds Stickers/Cute
                // Pack/Cute_Pack1.png. Only the file part has its spaces replaced. The formula is
                // the same as the one in onBindViewHolder.
                val path = "Stickers/" + stickerModel.name + "/" + stickerModel.name.replace(" ", "_") + (adapterPosition + 1) + ".png"
                val file = File(Properties.storagePath, path)
                if (file.exists()) {
                    returnData(this@StickersAdapter, path)
                } else {
                    FileManager.shared.downloadImage(itemView.context, path) {
                        (itemView.context as? LifecycleOwner)?.lifecycleScope?.launch(Dispatchers.IO) {
                            BitmapUtils.shared.saveBitmapToFile(file.absolutePath, it)
                            // The code switches back to the main thread before dismissing the
                            // dialog and calling the listener, since both may touch views.
                            launch(Dispatchers.Main) { returnData(this@StickersAdapter, path) }
                        }
                    }
                }
            }
        }

        private fun returnData(stickerAdapter: StickersAdapter, path: String) {
            stickerAdapter.progressBar.dismiss()
            stickerAdapter.listener.invoke(path)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_stickers_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // position + 1 makes file numbering start at 1, so getItemCount's counts of 3 maps to
        // files 1 to 3.
        val path = "Stickers/" + stickerModel.name + "/" + stickerModel.name.replace(" ", "_") + (position + 1) + ".png"
        holder.stickerImg.downloadImage(path, Color.BLACK)
    }
}
