/*
 * Tests background removal along two paths. In the editor, removeBgBtn sends the selected sticker
 * to StickerEraseActivity, and the result handed back makes the editor swap that sticker's image
 * for its cut-out; a picture with nothing to cut out ends in a toast with the original kept. From
 * home, the eraser button waits for the model download, then goes through the cropper and the
 * eraser before reaching ImageSavingActivity. Constants.bgModelDownloaded is the shared flag that
 * decides whether a button goes on at once or waits. Activity results are delivered by hand with
 * receiveResult. Test pictures have a border colour around a centre square, so a cut-out is
 * checked by reading a corner pixel and the middle.
 */
package com.example.thumbnailmaker.editing

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import androidx.core.graphics.drawable.toBitmap
import com.example.thumbnailmaker.app
import com.example.thumbnailmaker.editing.EditorKit.openSample
import com.example.thumbnailmaker.editing.EditorKit.savePicture
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.example.thumbnailmaker.MainActivity
import com.example.thumbnailmaker.StartFlow
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.ui.home.HomeFragment
import com.example.thumbnailmaker.ui.utils.DownloadBgModelProgressDialog
import com.example.thumbnailmaker.ui.saving.ImageSavingActivity
import com.example.thumbnailmaker.ui.editing.StickerEraseActivity
import com.example.thumbnailmaker.ui.editing.addPickedSticker
import com.example.thumbnailmaker.ui.stickerView.DrawableSticker
import com.example.thumbnailmaker.waitFor
import com.example.thumbnailmaker.waitForStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Native graphics mode makes bitmap pixels real, so getPixel on the cut-out returns drawn colours.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackgroundEraserTest {

    @Test
    fun editorReplacesTheSelectedStickerByItsCutOut() {
        // Marks the model as present, so removeBgBtn goes straight to the eraser instead of
        // waiting.
        Constants.bgModelDownloaded = "done"
        val editor = openSample()
        // A 60x60 picture: green border and a red square over the middle third (pixels 20 to 39).
        addPickedSticker(editor, savePicture("Test/shape.png", Color.GREEN, Color.RED))
        val sticker = editor.binding.stickerView.currentSticker as DrawableSticker
        editor.binding.removeBgBtn.performClick()
        // tick = 0 with forResult = true waits for the editor to start the eraser for a result and
        // returns that intent.
        val intent = waitForStart(editor, StickerEraseActivity::class.java, tick = 0, forResult = true)
        val erase = Robolectric.buildActivity(StickerEraseActivity::class.java, intent).setup().get()
        erase.findViewById<android.view.View>(com.example.thumbnailmaker.R.id.doneBtn).performClick()
        assertTrue(erase.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(erase).resultCode)
        // The eraser's result has to be passed back to the editor by hand.
        shadowOf(editor).receiveResult(intent, Activity.RESULT_OK, null)
        // The same sticker object is checked, so the cut-out replaces its image in place instead
        // of adding a new layer.
        waitFor("sticker image replaced", tick = 0) { sticker.drawablePath.startsWith("CustomStickers/") }
        val cut = sticker.drawable.toBitmap()
        // (2, 2) lies in the green border, which the cut-out removes; the centre (30, 30) is in
        // the red square and is kept.
        assertEquals(Color.TRANSPARENT, cut.getPixel(2, 2))
        assertEquals(Color.RED, cut.getPixel(cut.width / 2, cut.height / 2))
    }

    @Test
    fun pictureWithNothingToCutOutGivesTheToastAndTheOriginal() {
        Constants.bgModelDownloaded = "done"
        val editor = openSample()
        addPickedSticker(editor, savePicture("Test/plain.png", Color.GREEN, Color.GREEN))
        editor.binding.removeBgBtn.performClick()
        waitForStart(editor, StickerEraseActivity::class.java, tick = 0, forResult = true)
        assertEquals("Human detection is failed. Please try again.", ShadowToast.getTextOfLatestToast())
        // The eraser's bitmap at (2, 2) is still green, so the original picture is kept.
        assertEquals(Color.GREEN, StickerEraseActivity.mainBitmap!!.getPixel(2, 2))
    }

    @Test
    fun homeEraserWaitsForTheModelThenCutsOutAPickedPictureForTheSavingScreen() {
        // A model file on disk lets the start-up check set the flag to "done", which the test
        // waits for below.
        File(Properties.modelStoragePath, "bg_eraser_model.tflite").writeText("model")
        System.setProperty("robolectric.createActivityContexts", "true")
        val main = StartFlow.start(Intent(app, MainActivity::class.java)) as MainActivity
        waitFor("model check", tick = 0) { Constants.bgModelDownloaded == "done" }
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // While the model is still downloading, the button waits for its broadcast.
        Constants.bgModelDownloaded = "started"
        home.binding.backgroundEraserLayBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Idling the looper lets the click show the progress dialog rather than start the cropper.
        assertTrue(home.childFragmentManager.fragments.any { it is DownloadBgModelProgressDialog })
        Constants.bgModelDownloaded = "done"
        // The broadcast the waiting button listens for. With the flag now "done", it closes the
        // dialog and goes on to cropping.
        app.sendBroadcast(Intent("com.example.broadcast.MY_NOTIFICATION"))
        val crop = waitForStart(main, CropImageActivity::class.java, tick = 0, forResult = true)
        assertTrue(home.childFragmentManager.fragments.none { it is DownloadBgModelProgressDialog })
        // The cropper hands back the picture it cropped.
        val picture = File(Properties.storagePath, savePicture("Test/photo.png", Color.GREEN, Color.RED))
        // The picture is wrapped in the result type the cropper returns, pointing at the saved
        // file.
        val cropped = CropImage.ActivityResult(null, Uri.fromFile(picture), null, floatArrayOf(), Rect(), 0, Rect(), 1)
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, cropped))
        val eraseIntent = waitForStart(main, StickerEraseActivity::class.java, tick = 0, forResult = true)
        // The eraser is told it was opened from home, which decides where its result leads.
        assertEquals("home", eraseIntent.getStringExtra("openFrom"))
        Robolectric.buildActivity(StickerEraseActivity::class.java, eraseIntent).setup().get()
            .findViewById<android.view.View>(com.example.thumbnailmaker.R.id.doneBtn).performClick()
        shadowOf(main).receiveResult(eraseIntent, Activity.RESULT_OK, null)
        // Once the erase result arrives, home opens the saving screen instead of returning to an
        // editor.
        assertEquals(ImageSavingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        val cut = ImageSavingActivity.bitmapToSave!!
        // Corner (1, 1) of the border has to be fully transparent.
        assertEquals(0, Color.alpha(cut.getPixel(1, 1)))
        val middle = cut.getPixel(cut.width / 2, cut.height / 2)
        assertEquals(255, Color.alpha(middle))
        // Loose bounds accept any opaque, mostly red middle pixel rather than an exact Color.RED.
        assertTrue(Color.red(middle) > 200 && Color.green(middle) < 60)
    }
}
