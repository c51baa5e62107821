/*
 * Runs as a no-argument callback that stops listening for the background-model download and closes
 * the download dialog.
 */
package com.example.thumbnailmaker.ui.editing

import androidx.appcompat.app.AppCompatActivity

import com.example.thumbnailmaker.ui.stickerView.StickerView

class DownloadDialogDismisser(private val view: StickerView, private val activity: EditingActivity) :
    () -> Unit {
    override fun invoke() {
        dismissDownloadDialog()
    }

    private fun dismissDownloadDialog() {
        try {
            // If the view's context is not an AppCompatActivity, the cast gives null and
            // unregistering is skipped, but the dialog is still dismissed.
            val hostActivity = view.context as? AppCompatActivity

            // If unregistering throws, the catch swallows it and the dismiss call below never
            // runs.
            hostActivity?.unregisterReceiver(activity.bgModelReceiver)
            activity.bgModelDownloadingDialog.dismiss()
        } catch (e: Exception) {
        }
    }
}
