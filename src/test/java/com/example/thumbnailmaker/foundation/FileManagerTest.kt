/*
 * Exercises FileManager.shared on three jobs: fetching a template into Properties.storagePath,
 * reporting an error for a template id that does not exist, and placing the background-eraser
 * model and the tags asset where they are read back. Each call gets a Heard listener, whose await
 * waits for a terminal event and then drains the main looper so every queued callback is in the
 * list before it is checked. A second fetch of an unpacked template, and the tags copy, are
 * expected to report before their calls return, so their results are read without waiting.
 */
package com.example.thumbnailmaker.foundation

import android.os.Looper
import com.example.thumbnailmaker.helpers.FileManager
import com.example.thumbnailmaker.helpers.MyApplication
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.ui.templates.model.CategoryTemplatedModel
import com.example.thumbnailmaker.ui.templates.model.TemplateModel
import com.example.thumbnailmaker.waitUntil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Against the Storage stand-in's files (stubs/firebase/storage). */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class)
class FileManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Records what a listener hears, and idles the main looper until it has finished. */
    private class Heard : FileManager.StorageFileListener {
        val events = mutableListOf<String>()
        override fun onCompletion(success: Boolean) { events += "done $success" }
        override fun onProgress(progress: Long) { events += "$progress%" }
        override fun onError(title: String, message: String) { events += "error" }
        fun await(): List<String> {
            // A tick of 0 keeps polling until onCompletion or onError has been recorded; progress
            // lines alone do not end the wait.
            waitUntil(tick = 0) { events.any { it.startsWith("done") || it == "error" } }
            // Callbacks posted to the main thread after the terminal event would otherwise be
            // missing from the returned list.
            shadowOf(Looper.getMainLooper()).idle()
            return events
        }
    }

    @Test
    fun templateIsFetchedUnpackedAndThenServedFromDisk() {
        val template = CategoryTemplatedModel("Gaming", "1")
        val events = Heard().also { FileManager.shared.fetchTemplate(template, it, context) }.await()
        // Only the last two events are fixed because the number of earlier progress reports may
        // vary; the download must reach 100% and then succeed.
        assertEquals(listOf("100%", "done true"), events.takeLast(2))
        val json = File(Properties.storagePath, "Gaming/1/1.json")
        assertTrue(TemplateModel.fromJson(FileManager.shared.readJsonFile(json)).document.objects.view.subviews.imageView.isNotEmpty())

        // Already on disk: completes at once, without a download.
        assertEquals(listOf("done true"), Heard().also { FileManager.shared.fetchTemplate(template, it, context) }.events)
    }

    @Test
    fun missingTemplateReportsAnError() {
        val events = Heard().also { FileManager.shared.fetchTemplate(CategoryTemplatedModel("Gaming", "999"), it, context) }.await()
        assertEquals(listOf("error"), events)
        assertTrue(!File(Properties.storagePath, "Gaming/999").exists())
    }

    @Test
    fun bgEraserModelAndTagsLandWhereTheirReadersLook() {
        val events = Heard().also { FileManager.shared.checkIfBgEraserFileExistsOrDownload(it, context) }.await()
        assertEquals("done true", events.last())
        assertTrue(File(Properties.modelStoragePath, "bg_eraser_model.tflite").isFile)

        var copied = false
        FileManager.shared.copyTagsFileToStorage(context, object : FileManager.TagsExtractionListener {
            override fun onCompletion(success: Boolean) { copied = success }
        })
        assertTrue(copied)
        assertEquals(context.assets.open("tags.json").reader().readText(),
            File(Properties.storagePath, "tags1/tags.json").readText())
    }
}
