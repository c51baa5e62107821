/*
 * Starts background removal for a sticker bitmap and then opens the erase screen with the result.
 * StoreManager's crop slots are reset and the new original is stored, then MLCropAsyncTask runs.
 * Its callback scales the returned image to the mask's size. On the UI thread it then picks the
 * bitmap handed to StickerEraseActivity and launches that screen through the activity's result
 * launcher.
 */
package com.example.thumbnailmaker.ui.editing

import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.widget.Toast

import androidx.palette.graphics.Palette

import com.example.thumbnailmaker.extensions.getMask
import com.example.thumbnailmaker.helpers.newCrop.MLCropAsyncTask
import com.example.thumbnailmaker.helpers.newCrop.StoreManager
import com.example.thumbnailmaker.ui.stickerView.StickerView
import com.example.thumbnailmaker.ui.utils.NewProgressBar

fun removeStickerBackground(
    activity: EditingActivity,
    bitmap: Bitmap,
    view: StickerView,
    hud: NewProgressBar
) {
    // Both crop slots are cleared before the original is stored, so results from an earlier
    // sticker are not left behind.
    StoreManager.setCurrentCropedBitmap(activity, null)
    StoreManager.setCurrentCroppedMaskBitmap(activity, null)
    StoreManager.setCurrentOriginalBitmap(activity, bitmap)

    var removeBgBitmap: Bitmap? = null
    val asyncTaskForObject = MLCropAsyncTask(
        { image, _, _, _ ->
            val w = bitmap.width
            val h = bitmap.height
            val pixels = IntArray(w * h)
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
            val maskPixels = IntArray(w * h)
            val maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            maskBitmap.setPixels(maskPixels, 0, w, 0, 0, w, h)
            // The mask is built from the source bitmap and a blank ARGB_8888 bitmap of the same w
            // by h size.
            val mask: Bitmap = getMask(bitmap, maskBitmap, w, h)

            // The image from the task must be non-null, or the !! throws; it is resized to the
            // mask's width and height without filtering.
            removeBgBitmap = Bitmap.createScaledBitmap(
                image!!,
                mask.width, mask.height,
                false
            )
            activity.runOnUiThread {
                val swatch: Palette.Swatch? =
                    Palette.from(removeBgBitmap!!).generate().dominantSwatch
                var result = false
                if (swatch != null) {
                    result = true

                } else {
                    Toast.makeText(
                        view.context,
                        "Human detection is failed. Please try again.",
                        Toast.LENGTH_SHORT
                    ).show()

                }

                Log.v("CheckingOrg__", "OriginalBItmap Width:: ${removeBgBitmap?.width}   " +
                        "Height: ${removeBgBitmap?.height}")

                hud.dismiss()
                // On failure the unmodified source bitmap goes to the erase screen, so the user
                // can still edit it.
                if (result) {
                    StickerEraseActivity.mainBitmap = removeBgBitmap
                } else {
                    StickerEraseActivity.mainBitmap = bitmap

                }
                val intent = Intent(activity, StickerEraseActivity::class.java)
                activity.bgEraseResultLauncher.launch(intent)
            }
        }, activity, null
    )
    asyncTaskForObject.execute()

}
