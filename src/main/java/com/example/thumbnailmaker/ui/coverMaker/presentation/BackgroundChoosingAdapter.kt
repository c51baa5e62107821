/*
 * Lists the backgrounds of one BackgroundCatModel category, with the item count taken from its
 * counts. Row n (zero-based) maps to file names ending in n+1. Binding shows a downloaded
 * thumbnail, or for the "Colors" category a swatch parsed from the comma-separated colorsArray
 * string resource. A tap shows a progress bar, makes sure the full-size image exists under
 * Properties.storagePath, then dismisses the bar and passes the relative name to the listener. The
 * image is either drawn as a colour bitmap, reused if already on disk, or downloaded and saved on
 * the IO dispatcher.
 */
package com.example.thumbnailmaker.ui.coverMaker.presentation

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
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
import com.example.thumbnailmaker.extensions.from
import com.example.thumbnailmaker.helpers.FileManager
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.helpers.watermark.BitmapUtils
import com.example.thumbnailmaker.ui.background.model.BackgroundCatModel
import com.example.thumbnailmaker.ui.utils.NewProgressBar
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BackgroundChoosingAdapter(private val backgroundModel: BackgroundCatModel,private val listener: (String) -> Unit): RecyclerView.Adapter<BackgroundChoosingAdapter.MyViewHolder>() {
    /**
     * One field shared by every holder and replaced on each tap, so returnData dismisses the most
     * recently created bar.
     */
    lateinit var progressBar: NewProgressBar
    inner class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val backgroundImg = itemView.findViewById<AppCompatImageView>(R.id.backgroundImgView)
        var bgCard = itemView.findViewById<CardView>(R.id.bgCard)
        init {
            bgCard.setOnClickListener {
                progressBar = NewProgressBar(itemView.context)
                progressBar.show()
                // Folder keeps spaces but the file name uses underscores, e.g. category "Sky Blue"
                // at position 2 gives "Backgrounds/Sky Blue/Sky_Blue3.png".
                var name = "Backgrounds/${backgroundModel.name}/${backgroundModel.name.replace(" ", "_")}${adapterPosition+1}.png"
                var file = File(Properties.storagePath, name)
                if (backgroundModel.name == "Colors"){
                    // Solid colour backgrounds are generated locally instead of downloaded
                    val colorsString = itemView.resources.getString(R.string.colorsArray)
                    val colors = colorsString.split(",")
                    // Index must lie within the colour list, so colorsArray needs at least counts
                    // entries.
                    val bitmap = BitmapUtils.shared.createColorBitmap(color = Color.parseColor(colors[adapterPosition]))
                    // The colour file is rewritten on every tap, even when it already exists.
                    BitmapUtils.shared.saveBitmapToFile(file.absolutePath,bitmap)
                    returnData(name)
                }else{
                    try {
                        // A previously saved file is reused without downloading again.
                        if (file.exists()){
                            returnData(name)
                        }else{
                            FileManager.shared.downloadImage(itemView.context,name) {bitmap ->
                                val lifecycleOwner = itemView.context as? LifecycleOwner
                                // Writing the file runs off the main thread; the listener is
                                // posted back to Main only after the save finishes.
                                lifecycleOwner?.lifecycleScope?.launch(Dispatchers.IO) {
                                    BitmapUtils.shared.saveBitmapToFile(file.absolutePath, bitmap)
                                    launch(Dispatchers.Main) { returnData(name) }
                                }
                            }
                        }
                    }catch (_: Exception){
                    }
                }
            }
        }

        /**
         * Dismisses the bar before notifying, and swallows any exception the listener throws.
         */
        private fun returnData(name: String) {
            progressBar.dismiss()
            try {
                listener(name)
            }catch (_: Exception){
            }
        }
    }

    override fun getItemCount(): Int = backgroundModel.counts

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (backgroundModel.name == "Colors"){
            val colorsString = holder.itemView.resources.getString(R.string.colorsArray)
            val colors = colorsString.split(",")
            // Colour rows draw a GradientDrawable directly, with no file or network access.
            holder.backgroundImg.setImageDrawable(GradientDrawable().from(Color.parseColor(colors[position])))
        }else{
            // Thumbnail path for the same row, e.g. "Sky Blue" at position 2 gives
            // "Backgrounds/Sky Blue/Thumbnails/Sky_Blue3_thumb.png", shown on a black placeholder.
            val smallImage = "Backgrounds/${backgroundModel.name}/Thumbnails/${backgroundModel.name.replace(" ", "_")}${position+1}_thumb.png"
            holder.backgroundImg.downloadImage(smallImage,Color.BLACK)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_background_cover_item,parent,false)
        return MyViewHolder(view)
    }





}
