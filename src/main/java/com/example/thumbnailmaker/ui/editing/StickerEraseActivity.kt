package com.example.thumbnailmaker.ui.editing

import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.example.thumbnailmaker.databinding.ActivityStickerEraseBinding
import com.example.thumbnailmaker.extensions.showBackPressedInBgEraser
import com.example.thumbnailmaker.ui.home.HomeFragment

/**
 * Shows the cut-out in [mainBitmap]. Done returns RESULT_OK with it: opened from home
 * ("openFrom" = "home") in HomeFragment.bgErasedBitmap, from the editor in [mainBitmap] itself.
 * Back asks whether to discard it.
 */
class StickerEraseActivity : AppCompatActivity() {
    private lateinit var binding: ActivityStickerEraseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStickerEraseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.eraseImg.setImageBitmap(mainBitmap)
        binding.backBtn.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        onBackPressedDispatcher.addCallback(this) { showBackPressedInBgEraser(positiveButtonListener = { finish() }) }
        binding.doneBtn.setOnClickListener {
            if (intent.getStringExtra("openFrom") == "home") HomeFragment.bgErasedBitmap = mainBitmap
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        var mainBitmap: Bitmap? = null
    }
}
