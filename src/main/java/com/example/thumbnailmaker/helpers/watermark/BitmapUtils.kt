package com.example.thumbnailmaker.helpers.watermark

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import com.example.thumbnailmaker.helpers.Properties
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.concurrent.thread

/** Bitmap files of the app. Paths handed back are relative to Properties.storagePath. */
class BitmapUtils {
    companion object {
        val shared = BitmapUtils()
    }

    /** Writes the bitmap as PNG, making the folders it needs; false when it can't be encoded. */
    fun saveBitmapToFile(file: String, originalBitmap: Bitmap): Boolean {
        File(file).parentFile?.mkdirs()
        return FileOutputStream(file).use { originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Saves a draft's image under Drafts/ off the main thread, then calls back on the main thread
     * with success and the image path.
     */
    fun saveDraftBitmap(bitmap: Bitmap, callback: (Boolean, String) -> Unit) {
        val path = "Drafts/${System.currentTimeMillis()}.png"
        thread {
            val saved = try {
                saveBitmapToFile(File(Properties.storagePath, path).absolutePath, bitmap)
                true
            } catch (e: Exception) {
                false
            }
            Handler(Looper.getMainLooper()).post { callback(saved, if (saved) path else "") }
        }
    }

    /** Saves a sticker image under CustomStickers/ and returns its path; "" when there is none. */
    fun saveCustomStickerBitmap(bitmap: Bitmap?): String {
        if (bitmap == null) return ""
        val path = "CustomStickers/${System.currentTimeMillis()}.png"
        saveBitmapToFile(File(Properties.storagePath, path).absolutePath, bitmap)
        return path
    }

    /** A plain square of one colour. */
    fun createColorBitmap(color: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawColor(color)
        return bitmap
    }

    fun createTempFileFromInputStream(inputStream: InputStream): File {
        val file = File.createTempFile("picked", ".png")
        FileOutputStream(file).use { inputStream.copyTo(it) }
        return file
    }
}
