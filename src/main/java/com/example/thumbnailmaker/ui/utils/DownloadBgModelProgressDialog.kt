/*
 * Shows a fixed-width dialog with a spinning progress indicator, a percentage label, a message
 * line and a cancel button. onCreateView inflates the layout and binds the lateinit views, and
 * onStart sizes the window and installs the dismiss hook. Callers then push progress through the
 * update methods. Those methods catch any exception, so a call made before onCreateView has bound
 * the views does nothing instead of failing on an uninitialized lateinit property.
 */
package com.example.thumbnailmaker.ui.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment

import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.extensions.from
import com.google.android.material.progressindicator.CircularProgressIndicator

class DownloadBgModelProgressDialog : DialogFragment() {

    private lateinit var progressBar: CircularProgressIndicator
    private lateinit var textView: AppCompatTextView
    private lateinit var initialMessageText: AppCompatTextView

    /**
     * Invoked once from the dialog's dismiss listener set in onStart, also when the cancel button
     * dismisses the dialog.
     */
    var dismissListener : (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_download_template_dialog, container, false)
        progressBar = view.findViewById(R.id.progress)

        // The indicator starts indeterminate, so it animates before any percentage arrives.
        progressBar.isIndeterminate = true

        textView = view.findViewById(R.id.text)
        initialMessageText = view.findViewById(R.id.text2)
        initialMessageText.visibility = View.VISIBLE

        val cancelBtnDownloadDialog: Button = view.findViewById(R.id.cancelBtnDownloadDialog)
        cancelBtnDownloadDialog.visibility = View.VISIBLE


        cancelBtnDownloadDialog.setOnClickListener {
            dialog!!.dismiss()
        }



        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Window settings and the dismiss listener are applied only when the dialog has a window,
        // so without one dismissListener is never hooked up.
        if (dialog?.window != null) {
            // Width is the _200sdp dimension in pixels, and height wraps the content.
            dialog.window!!.setLayout(
                resources.getDimensionPixelSize(R.dimen._200sdp),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window!!.setBackgroundDrawable(
                GradientDrawable().from(
                    Color.TRANSPARENT
                )
            )

            dialog.setOnDismissListener {
                dismissListener?.invoke()
            }
        }
    }


    /**
     * Shows only the number, so 42 gives "42%", and animates the indicator to that value.
     */
    fun setProgressWithProgressTextOnly(progress: Int) {
        try {
            textView.text = "$progress%"
            progressBar.setProgressCompat(progress, true)
        } catch (_: Exception) {
        }
    }

    /**
     * Only sets the message visible; nothing here hides it again.
     */
    fun showInitialDownloadMessage() {
        try {
            initialMessageText.visibility = View.VISIBLE
        } catch (_: Exception) {
        }
    }
}
