/*
 * Fetches font archives one by one from Firebase Storage, or takes the bundled asset archive, and
 * unpacks them into the fonts directory. startDownloading recurses on the index from each task
 * callback, so a font starts only after the previous one succeeds or fails. Unpacking runs
 * separately on the IO dispatcher. The listener passed to downloadFonts gets per-file progress and
 * one completion call.
 */
package com.example.thumbnailmaker.data

import android.content.Context
import android.util.Log
import com.example.thumbnailmaker.extensions.update
import com.example.thumbnailmaker.helpers.FileManager
import com.example.thumbnailmaker.helpers.Properties
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.lingala.zip4j.ZipFile

typealias FontDownloader = FontsDownloader

class FontsDownloader {
    private val fonts = mutableListOf<Font>()
    private var fontsListener: FileManager.StorageFileListener? = null

    /**
     * Context is unused, and no listener is passed, so a listener from an earlier call is cleared.
     */
    fun downloadFonts(context: Context, list: List<Font>) = downloadFonts(list)

    fun downloadFonts(list: List<Font>, listener: FileManager.StorageFileListener? = null) {
        fonts.update(list)
        fontsListener = listener
        startDownloading(0)
    }

    /**
     * Fonts flagged as existing are skipped without a request; once the index passes the end,
     * completion always reports true.
     */
    private fun startDownloading(index: Int) {
        if (index < fonts.size) {
            val font = fonts[index]
            Log.v("Downloading", font.fontFamily)
            if (font.exists) {
                startDownloading(index + 1)
                return
            }
            val tempFile = File.createTempFile("file", ".zip")
            val storage = FirebaseStorage.getInstance()
            val gsReference = storage.getReference("Fonts").child("${font.fontFamily}.zip")
            gsReference.getFile(tempFile).addOnSuccessListener {
                try {

                    GlobalScope.launch(Dispatchers.IO) {
                        extractFontFile(tempFile)
                    }
                } catch (e: Exception) {
                }
                // The next download starts without waiting for this extraction to finish.
                startDownloading(index + 1)
            }.addOnProgressListener {
                // Per-file percent by integer division: 512 of 2048 bytes gives 25.
                val progress = (100 * it.bytesTransferred) / it.totalByteCount
                fontsListener?.onProgress(progress)
            }.addOnFailureListener {
                // A failed font is dropped and the chain continues with the next index.
                tempFile.delete()
                startDownloading(index + 1)
            }
        } else {
            fontsListener?.onCompletion(true)
        }
    }

    fun extractFontsFromAssets(context: Context, onExtracted: (Boolean) -> Unit) {
        FileManager.shared.createRootDirectory()
        val tempFile = File.createTempFile("fonts", ".zip")
        // The copy runs on the caller's thread, and onExtracted is later called from an IO thread.
        context.assets.open("fonts.zip").use { inputStream ->
            FileOutputStream(tempFile).use { fos ->
                inputStream.copyTo(fos, 1024)
            }
        }

        // Extract font file in a background thread
        GlobalScope.launch(Dispatchers.IO) {
            val extracted = extractFontFile(tempFile)
            onExtracted(extracted)
        }
    }

    private fun extractFontFile(file: File):Boolean {
        // The archive is password-protected. Everything in it is extracted under
        // storagePath/fonts, and the archive, a temporary copy, is deleted afterwards.
        val zipFile = ZipFile(file, "k2so4.al2so43.24h2o".toCharArray())
        // Extraction errors become false instead of being thrown.
        return try {
            zipFile.extractAll("${Properties.storagePath}/fonts")
            true
        } catch (e: Exception) {
            false
        } finally {
            file.delete()
        }
    }
}
