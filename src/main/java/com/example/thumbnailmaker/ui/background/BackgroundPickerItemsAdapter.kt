/*
 * Shows the background images of one category as a grid of tiles and, when a tile is tapped, makes
 * sure that background exists as a local PNG under Properties.storagePath before passing its
 * relative path to the listener. updateValue must set the category model before the list is drawn,
 * because the item count and every path come from it. The "Colors" category is handled on its own:
 * swatches are built from a comma-separated colour string resource, and a tap writes a
 * solid-colour bitmap. Other categories load thumbnails for display. On a tap they reuse a cached
 * file or download the full image, save it off the main thread, and only then call back on the
 * main thread.
 */
package com.example.thumbnailmaker.ui.background

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.extensions.downloadImage
import com.example.thumbnailmaker.extensions.from
import com.example.thumbnailmaker.helpers.FileManager
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.helpers.watermark.BitmapUtils
import com.example.thumbnailmaker.ui.background.model.BackgroundCatModel
import com.example.thumbnailmaker.ui.utils.NewProgressBar
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BackgroundPickerItemsAdapter(private val listener: (name: String) -> Unit) : RecyclerView.Adapter<BackgroundPickerItemsAdapter.MyViewHolder>(){

    /**
     * Set again on every tap and shared by all holders, so returnData dismisses the dialog created
     * by the most recent tap.
     */
    lateinit var progressBar: NewProgressBar
    /**
     * Assigned only through updateValue; reading it earlier, for example in getItemCount, throws
     * because it is lateinit.
     */
    lateinit var backgroundModel: BackgroundCatModel


    override fun getItemCount() = backgroundModel.counts


    inner class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val bgCard: CardView = itemView.findViewById(R.id.bgCard)
        val backgroundImView: AppCompatImageView = itemView.findViewById(R.id.backgroundImgView)

        init {
            bgCard.setOnClickListener {
                progressBar = NewProgressBar(itemView.context)
                progressBar.show()
                // Spaces are replaced only in the file-name part; for name "Dark Sky" at position
                // 2 this gives "Backgrounds/Dark Sky/Dark_Sky3.png".
                val localPath = "Backgrounds/" + backgroundModel.name + "/" + backgroundModel.name.replace(" ", "_") + "${adapterPosition + 1}.png"
                val file = File(Properties.storagePath, localPath)
                // Colour tiles are never downloaded: the bitmap is regenerated and written to the
                // file on every tap, replacing any earlier copy.
                if (backgroundModel.name == "Colors") {
                    val colorsArray = itemView.resources.getString(R.string.colorsArray)
                    val array = colorsArray.split(",")
                    // The adapter position indexes the split resource string directly, so the
                    // category's counts must not exceed the number of comma-separated entries.
                    val color = Color.parseColor(array[adapterPosition])
                    val bitmap = BitmapUtils.shared.createColorBitmap(color = color)
                    BitmapUtils.shared.saveBitmapToFile(file = file.absolutePath, originalBitmap = bitmap)
                    returnData(backgroundPath = localPath)
                }
                else {
                    // A file saved by an earlier tap is reused, so each non-colour background is
                    // downloaded at most once while it stays on disk.
                    if (file.exists()) {
                        returnData(backgroundPath = localPath)
                    }
                    else {
                        FileManager.shared.downloadImage(context = itemView.context, urlPath = localPath) { bitmap ->
                            itemView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
                                BitmapUtils.shared.saveBitmapToFile(file = file.absolutePath, originalBitmap = bitmap)
                                launch(Dispatchers.Main) {
                                    returnData(backgroundPath = localPath)
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Dismisses the progress dialog first, then hands the listener the path relative to
         * Properties.storagePath, not the absolute file path.
         */
        private fun returnData(backgroundPath: String) {
            progressBar.dismiss()
            try {
                listener(backgroundPath)
            }
            catch (ex: Exception) {}
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_background_item, parent, false))

    /**
     * Colour tiles show a swatch for the colour at the same index as the tap handler uses; other
     * tiles load "Backgrounds/<name>/Thumbnails/<name with underscores><position+1>_thumb.png".
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (backgroundModel.name == "Colors") {
            val colorsArray = holder.itemView.resources.getString(R.string.colorsArray)
            val array = colorsArray.split(",")
            val color = Color.parseColor(array[position])
            holder.backgroundImView.setImageDrawable(GradientDrawable().from(color))
        }
        else {
            val placeholderPath = "Backgrounds/" + backgroundModel.name + "/Thumbnails/" + backgroundModel.name.replace(" ", "_") + "${position + 1}_thumb.png"
            holder.backgroundImView.downloadImage(placeholderPath, color = Color.BLACK)
        }
    }

    /**
     * Swapping categories replaces the whole model, so every tile is rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateValue(backgroundModel: BackgroundCatModel) {
        this.backgroundModel = backgroundModel
        notifyDataSetChanged()
    }
}
