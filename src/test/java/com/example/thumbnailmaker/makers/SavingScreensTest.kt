/*
 * Checks the two saving screens: SavingActivity for a rendered template and ImageSavingActivity
 * for a cut-out bitmap. Their inputs travel through process-wide fields (Constants.isPremiumUser,
 * Constants.templateModel, Constants.saveTemplateModel, ImageSavingActivity.bitmapToSave) set
 * before each activity is built. Saving is finished once savedFile is set, which the tests poll
 * for before decoding the written file.
 */
package com.example.thumbnailmaker.makers

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import com.example.thumbnailmaker.extensions.getPremiumIntent
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.ui.editing.EditingActivity
import com.example.thumbnailmaker.ui.saving.ImageSavingActivity
import com.example.thumbnailmaker.ui.saving.SavingActivity
import com.example.thumbnailmaker.ui.saving.model.SaveTemplateModel
import com.example.thumbnailmaker.ui.stickerView.CGSize
import com.example.thumbnailmaker.ui.templates.model.CategoryTemplatedModel
import com.example.thumbnailmaker.ui.templates.model.TemplateViewModel
import com.example.thumbnailmaker.waitFor
import com.example.thumbnailmaker.waitForStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SavingScreensTest {
    /**
     * isPremiumUser is global, so it is set back to false after each test to keep it from reaching
     * other tests.
     */
    @After
    fun freeUser() {
        Constants.isPremiumUser = false
    }

    @Test
    fun exportFromTheEditorSavesTheRenderedPictureAndTheSavedFlag() {
        Constants.isPremiumUser = true // a paid user saves the full size
        Constants.templateModel = TemplateViewModel().apply {
            category = CategoryTemplatedModel("Trending", "t1")
            size = CGSize(1280, 720)
        }
        // The editor is built from Constants.templateModel alone, with no intent.
        val editor = Robolectric.buildActivity(EditingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        editor.binding.saveBtn.performClick()
        val intent = waitForStart(editor, SavingActivity::class.java, tick = 0)
        val saving = Robolectric.buildActivity(SavingActivity::class.java, intent).setup().get()
        // The saved flag is false before the first save and must be true once the file has been
        // written.
        assertFalse(LocalStorage(saving).getBoolean(Properties.thumbnailSaved_Key))
        saving.binding.saveHigh.performClick()
        waitFor(tick = 0) { saving.savedFile != null }

        val rendered = Constants.saveTemplateModel!!.bitmap!!
        val saved = BitmapFactory.decodeFile(saving.savedFile!!.path)
        assertEquals(rendered.width to rendered.height, saved.width to saved.height)
        // Bitmap.sameAs also compares configurations, so the rendered bitmap is copied to
        // ARGB_8888, the config BitmapFactory decodes to by default.
        assertTrue(saved.sameAs(rendered.copy(Bitmap.Config.ARGB_8888, false)))
        assertTrue(LocalStorage(saving).getBoolean(Properties.thumbnailSaved_Key))
    }

    @Test
    fun fullSizeOpensThePaywallForAFreeUserWhileTheCutOutKeepsItsTransparency() {
        Constants.saveTemplateModel = SaveTemplateModel(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888))
        val saving = Robolectric.buildActivity(SavingActivity::class.java).setup().get()
        saving.binding.saveHigh.performClick()
        // Without premium, the full-size button opens the paywall intent and no file is written.
        assertEquals(saving.getPremiumIntent().component, shadowOf(saving).nextStartedActivity.component)
        assertNull(saving.savedFile)

        // The eraser's cut-out: free at full size, transparent where it was cut.
        val cutOut = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { setPixel(5, 5, Color.RED) }
        // A new ARGB_8888 bitmap starts fully transparent, so only (5, 5) is opaque red; the saved
        // file must keep both.
        ImageSavingActivity.bitmapToSave = cutOut
        val imageSaving = Robolectric.buildActivity(ImageSavingActivity::class.java).setup().get()
        imageSaving.binding.saveHigh.performClick()
        waitFor(tick = 0) { imageSaving.savedFile != null }
        val saved = BitmapFactory.decodeFile(imageSaving.savedFile!!.path)
        assertEquals(Color.RED, saved.getPixel(5, 5))
        assertEquals(0, Color.alpha(saved.getPixel(0, 0)))
        // Share hands the saved file on through the app's file provider.
        imageSaving.binding.shareBtn.performClick()
        val chooser = shadowOf(imageSaving).nextStartedActivity
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared Uri's authority is the package name plus .provider, and its path ends with
        // the saved file's name.
        assertEquals("${imageSaving.packageName}.provider", stream.authority)
        assertTrue(stream.path!!.endsWith(imageSaving.savedFile!!.name))
    }
}
