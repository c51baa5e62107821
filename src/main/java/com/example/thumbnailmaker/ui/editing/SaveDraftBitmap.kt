package com.example.thumbnailmaker.ui.editing

import android.graphics.Bitmap

import androidx.lifecycle.lifecycleScope

import com.example.thumbnailmaker.data.room.AppDatabase
import com.example.thumbnailmaker.helpers.MixPanelClass
import com.example.thumbnailmaker.helpers.watermark.BitmapUtils
import com.example.thumbnailmaker.ui.draft.model.DraftModel
import com.example.thumbnailmaker.ui.utils.NewProgressBar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveDraftBitmap(
    private val hud: NewProgressBar,
    private val model: DraftModel,
    private val activity: EditingActivity
) :
    (Bitmap) -> Unit {
    /**
     * Saves the rendered draft image first, then the draft record. The progress HUD is dismissed
     * whether saving succeeds or not.
     */
    override fun invoke(resBitmap: Bitmap) {
        BitmapUtils.shared.saveDraftBitmap(resBitmap) { isSuccess, image ->
            hud.dismiss()
            if (isSuccess) {
                model.image = image
                val appDatabase = AppDatabase.getInstance(activity)
                // The Room insert runs on Dispatchers.IO in the activity's lifecycle scope, so it
                // is cancelled if the activity is destroyed. The editing keeps the row's id, so a
                // later save replaces the row; the editor closes once the row is stored.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    activity.templateModel.draftId = appDatabase.daoDrafts().insert(model).toInt()
                    launch(Dispatchers.Main) { activity.finish() }
                }

                // An analytics failure is only logged and does not affect the saved draft.
                try {
                    MixPanelClass.shared.draftSaved(activity.templateModel.category.categoryName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
