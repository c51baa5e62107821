package com.example.thumbnailmaker.helpers.newCrop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.AsyncTask
import android.view.View
import kotlin.math.abs

/**
 * Cuts the subject out of StoreManager's current original picture and hands back the cut-out
 * and its offset (0, 0) on the main thread; no mask is made, since the callers build their own.
 *
 * No segmentation runtime runs on this host, so instead of the downloaded "BgEraser" model this
 * uses a plain method: pixels close to the picture's border colour (the most frequent colour on
 * its edges, alpha included) become transparent. A picture that is all border colour comes back
 * fully transparent.
 */
@Suppress("DEPRECATION")
class MLCropAsyncTask(
    private val listener: (Bitmap?, Bitmap?, Int, Int) -> Unit,
    activity: Activity?,
    private val progressView: View?
) : AsyncTask<Void, Void, Bitmap?>() {

    override fun doInBackground(vararg params: Void?): Bitmap? {
        val original = StoreManager.currentOriginalBitmap ?: return null
        val w = original.width
        val h = original.height
        val pixels = IntArray(w * h)
        original.getPixels(pixels, 0, w, 0, 0, w, h)

        val edge = (0 until w).flatMap { listOf(pixels[it], pixels[(h - 1) * w + it]) } +
                (0 until h).flatMap { listOf(pixels[it * w], pixels[it * w + w - 1]) }
        val border = edge.groupingBy { it }.eachCount().maxByOrNull { it.value }!!.key

        for (i in pixels.indices) {
            val p = pixels[i]
            val near = abs(Color.alpha(p) - Color.alpha(border)) + abs(Color.red(p) - Color.red(border)) +
                    abs(Color.green(p) - Color.green(border)) + abs(Color.blue(p) - Color.blue(border)) < TOLERANCE
            if (near) pixels[i] = Color.TRANSPARENT
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }

    override fun onPostExecute(result: Bitmap?) {
        progressView?.visibility = View.GONE
        listener(result, null, 0, 0)
    }

    companion object {
        /** Summed ARGB distance under which a pixel counts as the border colour. */
        const val TOLERANCE = 60
    }
}
