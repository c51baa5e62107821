package com.example.thumbnailmaker.ui.editing

import android.graphics.Bitmap
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.thumbnailmaker.databinding.ActivityStickerEraseBinding

/**
 * Shows the cut-out in [mainBitmap]; done hands it back with RESULT_OK.
 */
class StickerEraseActivity : AppCompatActivity() {
    private lateinit var binding: ActivityStickerEraseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStickerEraseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.eraseImg.setImageBitmap(mainBitmap)
        binding.backBtn.setOnClickListener { finish() }
        binding.doneBtn.setOnClickListener {
            erasedBitmap = mainBitmap
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        var mainBitmap: Bitmap? = null

        /** The result the editor reads when done returns RESULT_OK. */
        var erasedBitmap: Bitmap? = null
    }
}
