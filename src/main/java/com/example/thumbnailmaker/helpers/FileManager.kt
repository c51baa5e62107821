package com.example.thumbnailmaker.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.thumbnailmaker.extensions.append
import com.example.thumbnailmaker.ui.templates.model.CategoryTemplatedModel
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import net.lingala.zip4j.ZipFile

/**
 * Files the app fetches or keeps under Properties.storagePath. Firebase Storage layout:
 * - Templates/<categoryName>/<fileName>.zip: <fileName>.json and its <image>.png files, unpacked
 *   into storagePath/<categoryName>/<fileName>/;
 * - Models/bg_eraser_model.tflite: the background eraser's model, kept in Properties.modelStoragePath.
 * Images (stickers, backgrounds) come from the media host, as the thumbnails do.
 */
class FileManager {
    companion object {
        val shared = FileManager()
        private const val mediaUrl = "https://media-bucket.example/ThumbnailMaker/"
        private const val bgEraserModel = "bg_eraser_model.tflite"
    }

    interface StorageFileListener {
        fun onCompletion(success: Boolean)
        /** Percent of the current file. */
        fun onProgress(progress: Long)
        fun onError(title: String, message: String)
    }

    interface TagsExtractionListener {
        fun onCompletion(success: Boolean)
    }

    fun createRootDirectory() {
        File(Properties.storagePath).mkdirs()
    }

    /** Completes at once when the model file is there, else downloads it first. */
    fun checkIfBgEraserFileExistsOrDownload(listener: StorageFileListener, context: Context) {
        val file = File(Properties.modelStoragePath, bgEraserModel)
        if (file.exists()) {
            listener.onCompletion(true)
            return
        }
        download("Models", bgEraserModel, listener) { part ->
            part.copyTo(file, overwrite = true)
            part.delete()
        }
    }

    /** Makes storagePath/<categoryName>/<fileName>/<fileName>.json and its images available. */
    fun fetchTemplate(model: CategoryTemplatedModel, listener: StorageFileListener, context: Context) {
        val folder = File(Properties.storagePath, "${model.categoryName}/${model.fileName}")
        if (File(folder, model.fileName.append(".json")).exists()) {
            listener.onCompletion(true)
            return
        }
        download("Templates/${model.categoryName}", model.fileName.append(".zip"), listener) { zip ->
            folder.mkdirs()
            ZipFile(zip).extractAll(folder.absolutePath)
            zip.delete()
        }
    }

    /**
     * Fetches Storage file parent/name into a temporary file and hands it to save; then reports
     * completion, or onError when the fetch or save fails.
     */
    private fun download(parent: String, name: String, listener: StorageFileListener, save: (File) -> Unit) {
        createRootDirectory()
        val temp = File.createTempFile("download", ".part")
        FirebaseStorage.getInstance().getReference(parent).child(name).getFile(temp)
            .addOnSuccessListener {
                try {
                    save(temp)
                    listener.onCompletion(true)
                } catch (e: Exception) {
                    listener.onError("Download failed", e.message ?: name)
                }
            }.addOnProgressListener {
                if (it.totalByteCount > 0) listener.onProgress(100 * it.bytesTransferred / it.totalByteCount)
            }.addOnFailureListener {
                temp.delete()
                listener.onError("Download failed", it.message ?: name)
            }
    }

    /** Copies the search tags the app ships (asset tags.json) to storagePath/tags1/tags.json. */
    fun copyTagsFileToStorage(context: Context, listener: TagsExtractionListener) {
        val success = try {
            val file = File(Properties.storagePath, "tags1/tags.json")
            file.parentFile?.mkdirs()
            context.assets.open("tags.json").use { input -> file.outputStream().use { input.copyTo(it) } }
            true
        } catch (e: Exception) {
            false
        }
        listener.onCompletion(success)
    }

    fun readJsonFile(file: File): String = file.readText()

    /** Loads the media host's image at urlPath (a bucket-relative path); nothing is called back on failure. */
    fun downloadImage(context: Context, urlPath: String, callback: (Bitmap) -> Unit) {
        Glide.with(context).asBitmap().load(mediaUrl + urlPath).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
}
