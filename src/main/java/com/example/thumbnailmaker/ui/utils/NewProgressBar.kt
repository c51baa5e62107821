package com.example.thumbnailmaker.ui.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import com.example.thumbnailmaker.databinding.LayoutprogressBinding

/** A modal spinner shown over the screen while work runs; the back key does not close it. */
class NewProgressBar(context: Context) {
    private val binding = LayoutprogressBinding.inflate(LayoutInflater.from(context))
    private val dialog = Dialog(context).apply {
        setContentView(binding.root)
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    init {
        binding.progress.isIndeterminate = true
        binding.text.visibility = View.GONE
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        // The screen may already be gone when the work finishes.
        try {
            dialog.dismiss()
        } catch (e: Exception) {
        }
    }
}
