/*
 * Drives the cover-maker and custom-size flows from screen to screen. Where one activity starts
 * another for a result, the test builds the target from the started intent and hands its result
 * back with receiveResult. Each flow ends once EditingActivity starts, and the template is then
 * read from the global Constants.templateModel.
 */
package com.example.thumbnailmaker.makers

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.ui.coverMaker.BackgroundChoosingActivity
import com.example.thumbnailmaker.ui.coverMaker.ImageCroppingActivity
import com.example.thumbnailmaker.ui.customThumb.CustomThumbnailEditingActivity
import com.example.thumbnailmaker.ui.editing.EditingActivity
import com.example.thumbnailmaker.ui.main.MainContainerActivity
import com.example.thumbnailmaker.ui.stickerView.CGSize
import com.example.thumbnailmaker.ui.templates.model.ImageModel
import com.example.thumbnailmaker.ui.templates.model.ImageType
import com.example.thumbnailmaker.ui.utils.SizeUtils
import com.example.thumbnailmaker.waitFor
import com.example.thumbnailmaker.waitForStart
import java.io.File
import java.io.FileOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CoverAndCustomSizeTest {
    /**
     * Opens MainContainerActivity on the screen named by the extra and drains the main looper so
     * that screen's content is in place.
     */
    private fun container(screen: String) = Robolectric.buildActivity(
        MainContainerActivity::class.java,
        Intent().putExtra(Constants.WHICH_SCREEN_TO_SHOW, screen)
    ).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun RecyclerView.clickAt(position: Int, viewId: Int? = null) {
        // A tick of 0 polls until the row at position has a bound view holder, since rows only
        // appear after layout and clicking earlier would find none.
        waitFor(tick = 0) { findViewHolderForAdapterPosition(position) != null }
        val item = findViewHolderForAdapterPosition(position)!!.itemView
        (viewId?.let { item.findViewById(it) } ?: item).performClick()
    }

    /**
     * Each row of the outer list holds a nested RecyclerView with id categoryRecycler; this
     * returns the one in the given row once that row is bound.
     */
    private fun RecyclerView.rowRecycler(position: Int): RecyclerView {
        waitFor(tick = 0) { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.categoryRecycler)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the colour is drawn on a canvas
    fun aCoverSizeWithAColourBackgroundOpensTheEditorWithThatSizeAndColour() {
        val host = container(Constants.COVER_MAKER)
        // First category (YouTube), first cover (channel art, 2560 x 1440).
        host.findViewById<RecyclerView>(R.id.coverRecycler).rowRecycler(0).clickAt(0)
        // Picking a cover starts the background chooser for a result, carrying the cover's size as
        // a serializable extra named model.
        val pick = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(CGSize(2560, 1440), pick.getSerializableExtra("model"))

        val chooser = Robolectric.buildActivity(BackgroundChoosingActivity::class.java, pick).setup().get()
        val categories = chooser.findViewById<android.widget.LinearLayout>(R.id.categoriesContainer)
        waitFor(tick = 0) { categories.childCount > 0 }
        categories.getChildAt(0).findViewById<RecyclerView>(R.id.categoryRecycler).clickAt(0, R.id.bgCard) // "Colors", first colour
        // Choosing a colour finishes the chooser; the test then passes its result intent back to
        // the host itself.
        assertTrue(chooser.isFinishing)
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, shadowOf(chooser).resultIntent)

        waitForStart(host, EditingActivity::class.java, tick = 0)
        // The template holds exactly one layer, the background.
        val template = Constants.templateModel!!
        assertEquals(CGSize(2560, 1440), template.size)
        val background = template.views.single() as ImageModel
        assertEquals(ImageType.BACKGROUND, background.viewType)
        assertEquals(SizeUtils.getScreenWidth().toDouble(), background.rect.width, 0.01)
        // Height keeps the cover's 2560 : 1440 ratio at screen width; a 1080 px screen would give
        // 1080 × 1440 / 2560 = 607.5.
        assertEquals(SizeUtils.getScreenWidth() * 1440 / 2560.0, background.rect.height, 0.01)
        val firstColour = Color.parseColor(host.getString(R.string.colorsArray).split(",")[0])
        val file = File(Properties.storagePath, background.imagePath)
        // The background image sits under Properties.storagePath, and its pixel at (3, 3) must be
        // the first entry of the colorsArray string resource.
        assertEquals(firstColour, file.inputStream().use { BitmapFactory.decodeStream(it) }.getPixel(3, 3))
    }

    @Test
    fun aCroppedOwnPictureBecomesTheBackground() {
        val chooser = Robolectric.buildActivity(
            BackgroundChoosingActivity::class.java,
            Intent().putExtra("model", CGSize(1280, 720))
        ).setup().get()
        chooser.findViewById<android.view.View>(R.id.ownImageBtn).performClick()
        // The own-image button asks for any content; the test answers with a file Uri to a solid
        // blue 400 x 400 PNG it writes into the cache.
        val getContent = shadowOf(chooser).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.action)
        val picture = File(chooser.cacheDir, "own.png")
        FileOutputStream(picture).use {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        shadowOf(chooser).receiveResult(getContent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        // The chosen picture goes to the cropper with the cover's 1280 x 720 size as width and
        // height extras.
        val crop = waitForStart(chooser, ImageCroppingActivity::class.java, tick = 0)
        assertEquals(1280 to 720, crop.getIntExtra("width", 0) to crop.getIntExtra("height", 0))
        // visible() attaches the views to a window so the crop view has a real size before the
        // crop button is pressed.
        val cropping = Robolectric.buildActivity(ImageCroppingActivity::class.java, crop).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        cropping.binding.cropBtn.performClick()
        // Only the cropper's result code is passed back; the chooser's own result then names the
        // saved picture by a path relative to storage.
        shadowOf(chooser).receiveResult(crop, shadowOf(cropping).resultCode, null)

        val path = shadowOf(chooser).resultIntent.getStringExtra("data")!!
        val background = BitmapFactory.decodeFile(File(Properties.storagePath, path).path)
        // The square source comes back in the cover's shape: 1280 / 720 ≈ 1.778, within 0.02.
        assertEquals(1280.0 / 720, background.width.toDouble() / background.height, 0.02)
        val middle = background.getPixel(background.width / 2, background.height / 2)
        assertTrue(Color.blue(middle) > 240 && Color.red(middle) < 16 && Color.green(middle) < 16) // JPEG-compressed blue
    }

    @Test
    fun aCustomSizeAndTheCustomTilesRatioOpenTheEditorWithThatSize() {
        val host = container(Constants.CUSTOM_SCREEN)
        val sizes = host.findViewById<RecyclerView>(R.id.recycler)
        sizes.clickAt(1) // 16:9, 1920 x 1080
        openEditorFrom(waitForStart(host, CustomThumbnailEditingActivity::class.java, tick = 0))
        assertEquals(CGSize(1920, 1080), Constants.templateModel!!.size)
        assertTrue(Constants.templateModel!!.category.categoryName.contains("Custom"))

        sizes.clickAt(0) // the custom tile offers ratios; 1.777:1 is the tenth
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list: ListView = dialog.listView
        assertEquals("1.777:1", list.adapter.getItem(9))
        list.performItemClick(null, 9, 9)
        openEditorFrom(waitForStart(host, CustomThumbnailEditingActivity::class.java, tick = 0))
        // 1.777 × 1080 = 1919.16, so the expected width 1919 is that product without its fraction.
        assertEquals(CGSize(1919, 1080), Constants.templateModel!!.size)
    }

    /**
     * Builds CustomThumbnailEditingActivity from the captured intent and waits until it has
     * started EditingActivity; the caller reads Constants.templateModel after that.
     */
    private fun openEditorFrom(intent: Intent) {
        val trampoline = Robolectric.buildActivity(CustomThumbnailEditingActivity::class.java, intent).setup().get()
        waitForStart(trampoline, EditingActivity::class.java, tick = 0)
    }
}
