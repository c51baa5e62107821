/*
 * Lets the user pick a cover background either from the remote categories or from their own
 * picture. Each category becomes a row holding a horizontal tile list. The own-picture path has
 * three steps: the system content picker, decoding and compression off the main thread, then
 * ImageCroppingActivity at the cover's size. The bitmaps pass between screens through companion
 * fields, not through the intent. Both paths end in returnData, which sets the result and
 * finishes.
 */
package com.example.thumbnailmaker.ui.coverMaker

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.helpers.BaseActivity
import com.example.thumbnailmaker.helpers.ImageUtils
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.helpers.watermark.BitmapUtils
import com.example.thumbnailmaker.ui.background.vm.BackgroundsViewModel
import com.example.thumbnailmaker.ui.coverMaker.presentation.BackgroundChoosingAdapter
import com.example.thumbnailmaker.ui.stickerView.CGSize
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Picks a cover background: a preset or colour of the background categories, or the user's own
 * picture cropped to the cover's ratio (extra "model", a CGSize). Returns RESULT_OK with "data",
 * the background's path relative to Properties.storagePath.
 */
class BackgroundChoosingActivity : BaseActivity() {
    /**
     * Set from the intent in onCreate. Its width and height become the crop size.
     */
    private lateinit var size: CGSize

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity starts. A cancelled pick gives a null uri and does nothing.
     */
    private val imagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) return@registerForActivityResult
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = contentResolver.openInputStream(uri)?.use {
                // The stream is first copied to a temp file because the compression helper takes a
                // file path.
                ImageUtils.shared.getCompressedBitmap(BitmapUtils.shared.createTempFileFromInputStream(it).absolutePath)
            }
            withContext(Dispatchers.Main) {
                // If the stream cannot be opened or the bitmap cannot be made, the crop screen
                // never opens.
                ImageCroppingActivity.bitmapToInsert = bitmap ?: return@withContext
                // Cleared so that a crop left over from an earlier round is not taken as this
                // round's result.
                croppedBitmap = null
                cropLauncher.launch(
                    Intent(this@BackgroundChoosingActivity, ImageCroppingActivity::class.java)
                        .putExtra("width", size.width.toInt())
                        .putExtra("height", size.height.toInt())
                )
            }
        }
    }

    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val bitmap = croppedBitmap
        if (it.resultCode == RESULT_OK && bitmap != null) {
            // The millisecond stamp gives each saved picture its own name, as Own_<millis>.png.
            // The relative form is what goes back to the caller, and the absolute form is used
            // only for writing.
            val name = "Backgrounds/Own/Own_${System.currentTimeMillis()}.png"
            BitmapUtils.shared.saveBitmapToFile(File(Properties.storagePath, name).absolutePath, bitmap)
            returnData(name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_background_choosing)
        // Without a CGSize in "model" there is no crop size, so the screen closes at once with no
        // result.
        size = intent.getSerializableExtra("model") as? CGSize ?: return finish()
        findViewById<View>(R.id.backBtn).setOnClickListener { finish() }
        findViewById<View>(R.id.ownImageBtn).setOnClickListener { imagePicker.launch("image/*") }

        val container = findViewById<LinearLayout>(R.id.categoriesContainer)
        val loading = findViewById<View>(R.id.backgroundLoadingIndicator)
        ViewModelProvider(this).get(BackgroundsViewModel::class.java).backgrounds.observe(this) { categories ->
            loading.visibility = View.GONE
            // Every emission rebuilds all rows, so old rows are cleared first or categories would
            // repeat.
            container.removeAllViews()
            categories.forEach { category ->
                val row = LayoutInflater.from(this).inflate(R.layout.layout_cover_category_item, container, false)
                // An empty displayName falls back to the category's name.
                row.findViewById<TextView>(R.id.categoryName).text = category.displayName.ifEmpty { category.name }
                row.findViewById<RecyclerView>(R.id.categoryRecycler).apply {
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    // A tapped preset returns its path directly, without cropping.
                    adapter = BackgroundChoosingAdapter(category) { path -> returnData(path) }
                }
                container.addView(row)
            }
        }
    }

    private fun returnData(path: String) {
        setResult(RESULT_OK, Intent().putExtra("data", path))
        finish()
    }

    companion object {
        /** The cropped own picture, written by ImageCroppingActivity. */
        var croppedBitmap: Bitmap? = null
    }
}
