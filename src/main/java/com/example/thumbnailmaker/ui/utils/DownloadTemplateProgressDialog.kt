/*
 * Shows a narrower progress dialog with a percentage label and a message line, with no cancel
 * button handling and no dismiss callback. onCreateView binds the lateinit views, and onStart
 * fixes the window width at _150sdp with a transparent background. Callers then push progress
 * values. Each update method swallows exceptions, so a call made before the views exist has no
 * effect.
 */
package com.example.thumbnailmaker.ui.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment

import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.extensions.from
import com.google.android.material.progressindicator.CircularProgressIndicator

class DownloadTemplateProgressDialog : DialogFragment() {

    private lateinit var progressBar: CircularProgressIndicator
    private lateinit var textView: AppCompatTextView
    private lateinit var initialMessageText: AppCompatTextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_download_template_dialog, container, false)
        progressBar = view.findViewById(R.id.progress)
        textView = view.findViewById(R.id.text)
        initialMessageText = view.findViewById(R.id.text2)
        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Layout and background are applied only when the dialog has a window.
        if (dialog?.window != null) {
            dialog.window!!.setLayout(
                resources.getDimensionPixelSize(R.dimen._150sdp),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window!!.setBackgroundDrawable(
                GradientDrawable().from(
                    Color.TRANSPARENT
                )
            )
        }
    }

    /**
     * Prefixes the localized downloading string, so progress 42 reads as that string followed by
     * "...42%". Reading resources also needs the fragment to be attached, and a failure there is
     * caught as well.
     */
    fun setProgress(progress: Int) {

        try {
            textView.text = resources.getString(R.string.downloading) + "..." + "$progress%"
            progressBar.setProgressCompat(progress, true)
        } catch (_: Exception) {
        }
    }

    /**
     * Shows only the number, so 42 gives "42%".
     */
    fun setProgressWithProgressTextOnly(progress: Int) {
        try {
            textView.text = "$progress%"
            progressBar.setProgressCompat(progress, true)
        } catch (_: Exception) {
        }
    }

    fun showInitialDownloadMessage() {
        try {
            initialMessageText.visibility = View.VISIBLE
        } catch (_: Exception) {
        }
    }
}
