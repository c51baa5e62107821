package com.example.thumbnailmaker.ui.editing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.example.thumbnailmaker.databinding.ActivityEditingBinding

/**
 * The template editor: shows Constants.templateModel on a StickerView of the template's ratio.
 */
class EditingActivity : AppCompatActivity() {
    lateinit var binding: ActivityEditingBinding

    /** Waits for the background-eraser model download broadcast. */
    val obj: Any = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    val bgEraseResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backBtn.setOnClickListener { finish() }
    }
}
