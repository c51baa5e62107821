/*
 * A template is opened in three steps. loadTemplate decides whether the user must unlock it first.
 * fetchTemplate then shows a progress dialog that can't be cancelled while FileManager downloads
 * the files, and moves the dialog with each progress report. openTemplate reads the files only
 * after a successful download; no shared state is kept between calls.
 */
package com.example.thumbnailmaker.ui.editing.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.extensions.append
import com.example.thumbnailmaker.extensions.getPremiumIntent
import com.example.thumbnailmaker.extensions.showPremiumContentDialog
import com.example.thumbnailmaker.extensions.showToast
import com.example.thumbnailmaker.extensions.startEditing
import com.example.thumbnailmaker.helpers.AdConfig
import com.example.thumbnailmaker.helpers.AdsManager
import com.example.thumbnailmaker.helpers.FileManager
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.ui.templates.model.CategoryTemplatedModel
import com.example.thumbnailmaker.ui.templates.model.TemplateModel
import com.example.thumbnailmaker.ui.templates.model.TemplateViewModel
import com.example.thumbnailmaker.ui.utils.DownloadTemplateProgressDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Opens a template in the editor: download, read its JSON, build the view model, start editing.
 */
object TemplateUtils {

    /**
     * A locked template (openInPremium) first offers the premium-content dialog: buy opens the
     * paywall, video opens the template once the unlock ad lets it continue.
     */
    fun loadTemplate(activity: FragmentActivity, data: CategoryTemplatedModel, openInPremium: Boolean) {
        // A locked template is never downloaded straight away. The fetch runs only from the
        // unlock-ad callback, and only when that callback reports true; the buy button leaves the
        // template unopened.
        if (openInPremium) {
            activity.showPremiumContentDialog(
                positiveButtonListener = { activity.startActivity(activity.getPremiumIntent()) },
                negativeButtonListener = {
                    AdsManager.shared.showUnlockAd(AdConfig.rewardAdEnabled, activity) { if (it) fetchTemplate(activity, data) }
                }
            )
        } else {
            // Free or already-unlocked templates skip the dialog and start downloading at once.
            fetchTemplate(activity, data)
        }
    }

    private fun fetchTemplate(activity: FragmentActivity, data: CategoryTemplatedModel) {
        // Each fetch gets its own dialog, and both ending callbacks below dismiss it.
        val progressDialog = DownloadTemplateProgressDialog()
        // The dialog can't be cancelled, so the user can't dismiss it and leave the download
        // running unseen.
        progressDialog.isCancelable = false
        progressDialog.show(activity.supportFragmentManager, "")
        FileManager.shared.fetchTemplate(data, object : FileManager.StorageFileListener {
            override fun onError(title: String, message: String) {
                // Any exception from dismiss is swallowed, so the toast after it is still shown.
                try {
                    progressDialog.dismiss()
                } catch (_: Exception) {
                }
                activity.showToast(activity.getString(R.string.something_went_wrong))
            }

            override fun onProgress(progress: Long) {
                // The progress arrives as a Long and is narrowed to Int for the dialog, with no
                // scaling.
                progressDialog.setProgress(progress.toInt())
            }

            override fun onCompletion(success: Boolean) {
                try {
                    progressDialog.dismiss()
                } catch (_: Exception) {
                }
                // Only a successful completion goes on to read the files. A failure shows the same
                // toast as onError.
                if (success) {
                    openTemplate(activity, data)
                } else {
                    activity.showToast(activity.getString(R.string.something_went_wrong))
                }
            }
        }, activity)
    }

    /** Reads storagePath/<category>/<n>/<n>.json on IO and hands the model to the editor. */
    private fun openTemplate(activity: FragmentActivity, data: CategoryTemplatedModel) {
        // The file read and JSON parse run on IO. The nested launches switch back to Main in the
        // same lifecycle scope for the UI calls.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                // With categoryName "Gaming" and fileName "3", this reads
                // storagePath/Gaming/3/3.json.
                val file = File(Properties.storagePath + "/" + data.categoryName + "/" + data.fileName + "/" + data.fileName.append(".json"))
                val templateModel = TemplateModel.fromJson(FileManager.shared.readJsonFile(file))
                launch(Dispatchers.Main) {
                    activity.startEditing(TemplateViewModel.fromTemplate(templateModel, data))
                }
            } catch (e: Exception) {
                launch(Dispatchers.Main) {
                    activity.showToast(activity.getString(R.string.something_went_wrong))
                }
            }
        }
    }
}
