/*
 * Shows the bitmap held in the companion's bitmapToInsert in a crop view, which is read once
 * during onCreate and so must be set before this screen starts. When both "width" and "height"
 * extras are present, the crop frame is locked to that ratio. Pressing crop writes the result into
 * BackgroundChoosingActivity.croppedBitmap, a shared static slot, and then finishes the screen.
 */
package com.example.thumbnailmaker.ui.coverMaker

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import com.example.thumbnailmaker.databinding.ActivityImageCroppingBinding
import com.example.thumbnailmaker.helpers.BaseActivity

class ImageCroppingActivity : BaseActivity() {
    lateinit var binding: ActivityImageCroppingBinding

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageCroppingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        initViews()
    }

    private fun initViews() {
        binding.backBtn.setOnClickListener {
            onBackPressed()
        }
        binding.cropImageView.setImageBitmap(bitmapToInsert)
        // The ratio is applied only when both extras exist; a lone width or height leaves the crop
        // free.
        if (intent.hasExtra("width") && intent.hasExtra("height")){
            binding.cropImageView.setAspectRatio(
                intent.getIntExtra("width",1),
                intent.getIntExtra("height",1)
            )
        }
        Log.v("CropBtn__","ClickingSetup")
        binding.cropBtn.setOnClickListener{
            Log.v("CropBtn__","Clicked")
            val croppedBitmap = binding.cropImageView.croppedImage
            if (croppedBitmap != null){
                Log.v("CropBtn__","Bitmap not Null")
                // Hands the bitmap back through a static field rather than the result Intent, so
                // the caller reads it after RESULT_OK.
                BackgroundChoosingActivity.croppedBitmap = croppedBitmap
            }
            Log.v("CropBtn__","Finishing")
            // RESULT_OK is returned even when croppedImage was null. In that case croppedBitmap
            // keeps whatever it held before.
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object{
        /**
         * Static reference that outlives this activity; the image it holds stays in memory until
         * it is replaced.
         */
        var bitmapToInsert: Bitmap? = null
    }

}
