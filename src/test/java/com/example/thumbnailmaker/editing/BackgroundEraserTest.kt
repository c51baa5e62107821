package com.example.thumbnailmaker.editing

import android.app.Activity
import android.graphics.Color
import androidx.core.graphics.drawable.toBitmap
import com.example.thumbnailmaker.editing.EditorKit.openEditor
import com.example.thumbnailmaker.editing.EditorKit.sampleTemplate
import com.example.thumbnailmaker.editing.EditorKit.savePicture
import com.example.thumbnailmaker.editing.EditorKit.waitFor
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.ui.editing.StickerEraseActivity
import com.example.thumbnailmaker.ui.editing.addPickedSticker
import com.example.thumbnailmaker.ui.stickerView.DrawableSticker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackgroundEraserTest {

    @Test
    fun editorReplacesTheSelectedStickerByItsCutOut() {
        Constants.bgModelDownloaded = "done"
        val editor = openEditor(sampleTemplate())
        addPickedSticker(editor, savePicture("Test/shape.png", Color.GREEN, Color.RED))
        val sticker = editor.binding.stickerView.currentSticker as DrawableSticker
        editor.binding.removeBgBtn.performClick()
        val intent = waitForStart(editor, StickerEraseActivity::class.java)
        val erase = Robolectric.buildActivity(StickerEraseActivity::class.java, intent).setup().get()
        erase.findViewById<android.view.View>(com.example.thumbnailmaker.R.id.doneBtn).performClick()
        assertTrue(erase.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(erase).resultCode)
        shadowOf(editor).receiveResult(intent, Activity.RESULT_OK, null)
        waitFor("sticker image replaced") { sticker.drawablePath.startsWith("CustomStickers/") }
        val cut = sticker.drawable.toBitmap()
        assertEquals(Color.TRANSPARENT, cut.getPixel(2, 2))
        assertEquals(Color.RED, cut.getPixel(cut.width / 2, cut.height / 2))
    }

    @Test
    fun pictureWithNothingToCutOutGivesTheToastAndTheOriginal() {
        Constants.bgModelDownloaded = "done"
        val editor = openEditor(sampleTemplate())
        addPickedSticker(editor, savePicture("Test/plain.png", Color.GREEN, Color.GREEN))
        editor.binding.removeBgBtn.performClick()
        waitForStart(editor, StickerEraseActivity::class.java)
        assertEquals("Human detection is failed. Please try again.", ShadowToast.getTextOfLatestToast())
        assertEquals(Color.GREEN, StickerEraseActivity.mainBitmap!!.getPixel(2, 2))
    }

    private fun waitForStart(activity: Activity, screen: Class<*>): android.content.Intent {
        var started: android.content.Intent? = null
        waitFor(screen.simpleName) {
            started = shadowOf(activity).nextStartedActivityForResult?.intent ?: started
            started?.component?.className == screen.name
        }
        return started!!
    }
}
