/*
 * Robolectric tests of EditingActivity on templates opened through EditorKit: how the canvas draws
 * them, the sticker and background pickers, the layers list, touch dragging, saving a draft on
 * back and exporting. Checks on what is drawn use shot, which renders the sticker view into a
 * bitmap. Canvas coordinates, such as sticker rects, are turned into view pixels by multiplying by
 * view.width / view.canvasWidth. Dialog recyclers are laid out by hand with layout before their
 * rows are clicked. Work done after the main thread has moved on is awaited with waitFor or by
 * idling the main looper.
 */
package com.example.thumbnailmaker.editing

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.data.room.AppDatabase
import com.example.thumbnailmaker.editing.EditorKit.backgroundPicker
import com.example.thumbnailmaker.editing.EditorKit.dragCallback
import com.example.thumbnailmaker.editing.EditorKit.layout
import com.example.thumbnailmaker.editing.EditorKit.openEditor
import com.example.thumbnailmaker.editing.EditorKit.openSample
import com.example.thumbnailmaker.editing.EditorKit.savePicture
import com.example.thumbnailmaker.editing.EditorKit.shot
import com.example.thumbnailmaker.editing.EditorKit.storageBitmap
import com.example.thumbnailmaker.editing.EditorKit.touch
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.offMain
import com.example.thumbnailmaker.ui.editing.addPickedSticker
import com.example.thumbnailmaker.ui.saving.CoverSavingActivity
import com.example.thumbnailmaker.ui.saving.SavingActivity
import com.example.thumbnailmaker.ui.stickerView.CGSize
import com.example.thumbnailmaker.ui.stickerView.DrawableSticker
import com.example.thumbnailmaker.ui.stickerView.TextSticker
import com.example.thumbnailmaker.ui.templates.model.CategoryTemplatedModel
import com.example.thumbnailmaker.ui.templates.model.TemplateViewModel
import com.example.thumbnailmaker.waitFor
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Native graphics gives the pixel reads from shot real drawn colours.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditingActivityTest {

    @Test
    fun templateShowsItsBackgroundStickerAndLabelOnTheCanvas() {
        val editor = openSample()
        val view = editor.binding.stickerView
        // Gaming/1 opens with three layers in this order: background, a picture sticker and a text
        // label.
        val (background, sticker, label) = view.stickers
        // Only the background layer is locked.
        assertEquals(listOf(true, false, false), view.stickers.map { it.isLocked })
        assertEquals("Gaming 1", (label as TextSticker).text)
        // The canvas keeps the template's 16:9 ratio.
        assertEquals(view.width * 9 / 16f, view.height.toFloat(), 2f)
        val picture = shot(view)
        // View pixels per canvas unit. For example, a 640 px wide view over a 1280 wide canvas
        // gives 0.5, so the canvas point (100, 50) is read at pixel (50, 25).
        val scale = view.width / view.canvasWidth
        // Pixel (2, 2) sits just inside the corner, where only the background is drawn.
        assertEquals(storageBitmap("Gaming/1/background.png").getPixel(0, 0), picture.getPixel(2, 2))
        assertEquals(storageBitmap("Gaming/1/sticker.png").getPixel(24, 24),
            picture.getPixel((sticker.rect.centerX() * scale).toInt(), (sticker.rect.centerY() * scale).toInt()))
        // The label's white text is drawn inside its rect.
        val r = label.rect
        // Every whole canvas point inside the label's rect is mapped to a view pixel and read, and
        // the white pixels are counted.
        val white = (r.left.toInt() until r.right.toInt()).flatMap { x -> (r.top.toInt() until r.bottom.toInt()).map { y -> picture.getPixel((x * scale).toInt(), (y * scale).toInt()) } }
            .count { it == Color.WHITE }
        assertTrue("label text drawn", white > 20)
        // Drawing leaves the background as the bottom layer.
        assertEquals(background, view.stickers.first())
    }

    @Test
    fun pickedPackStickerIsAddedAndDrawn() {
        val editor = openSample()
        val view = editor.binding.stickerView
        editor.binding.stickerBtn.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val pager = sheet.findViewById<ViewPager>(R.id.stickersViewPager)
        // The pager fills only after the sticker packs have loaded.
        waitFor("sticker packs", tick = 0) { (pager.adapter?.count ?: 0) > 0 }
        val grid = sheet.findViewById<RecyclerView>(R.id.stickersRecycler)
        layout(grid)
        // Clicks the first sticker of the first pack.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.bgCard).performClick()
        // Three template layers plus the new sticker make four; the wait also covers the sticker
        // download.
        waitFor("sticker download", tick = 0) { view.stickers.size == 4 }
        val added = view.stickers.last() as DrawableSticker
        assertEquals("Stickers/Emoji/Emoji1.png", added.drawablePath)
        val scale = view.width / view.canvasWidth
        assertEquals(storageBitmap(added.drawablePath).getPixel(24, 24),
            shot(view).getPixel((added.rect.centerX() * scale).toInt(), (added.rect.centerY() * scale).toInt()))
    }

    @Test
    fun pickedBackgroundReplacesTheOldOne() {
        val editor = openSample()
        val picker = backgroundPicker(editor)
        layout(picker.backgroundsRecycler)
        // The third colour card of "Colors".
        picker.backgroundsRecycler.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.bgCard).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val view = editor.binding.stickerView
        // The layer count stays at three, so the picked background replaces the old one instead of
        // being added.
        assertEquals(3, view.stickers.size)
        assertEquals("Backgrounds/Colors/Colors3.png", (view.stickers.first() as DrawableSticker).drawablePath)
        // The expected colour is the third entry of the comma-separated colorsArray string.
        assertEquals(Color.parseColor(editor.getString(R.string.colorsArray).split(",")[2]), shot(view).getPixel(2, 2))
    }

    @Test
    fun pickedImageBackgroundIsDownloadedAndReplacesTheOldOne() {
        val editor = openSample()
        val picker = backgroundPicker(editor)
        // The "Summer Sky" category (as its tab shows it, without storing the tab for later
        // pickers), then its first picture: not on disk yet, so it is downloaded.
        picker.backgroundsAdapter.updateValue(picker.backgroundsList[1])
        layout(picker.backgroundsRecycler)
        picker.backgroundsRecycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.bgCard).performClick()
        val view = editor.binding.stickerView
        // The background sticker's path changes only after the download has finished.
        waitFor("background download", tick = 0) { (view.stickers.first() as DrawableSticker).drawablePath == "Backgrounds/Summer Sky/Summer_Sky1.png" }
        assertEquals(3, view.stickers.size)
        assertEquals(storageBitmap("Backgrounds/Summer Sky/Summer_Sky1.png").getPixel(0, 0), shot(view).getPixel(2, 2))
    }

    @Test
    fun layersListReordersAndHidesOnTheCanvas() {
        val editor = openSample()
        val view = editor.binding.stickerView
        // Red and then blue fill the centre of the canvas, and blue ends up on top as the fifth
        // layer.
        addPickedSticker(editor, savePicture("Test/red.png", Color.RED, Color.RED))
        addPickedSticker(editor, savePicture("Test/blue.png", Color.BLUE, Color.BLUE))
        val centre = { shot(view).getPixel(view.width / 2, view.height / 2) }
        assertEquals(Color.BLUE, centre())

        editor.binding.layersBtn.performClick()
        val rows = editor.binding.layersRecycler
        layout(rows)
        // Drag the top layer (blue) one row up in the list: under red.
        dragCallback(rows).onMove(rows, rows.findViewHolderForAdapterPosition(4)!!, rows.findViewHolderForAdapterPosition(3)!!)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(Color.RED, centre())

        layout(rows)
        // After the move, row 4 is red, so hiding it shows blue at the centre again.
        rows.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<View>(R.id.visibleBtn).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(view.stickers[4].isHidden)
        assertEquals(Color.BLUE, centre())
        // The locked background's row can't be hidden and its handle starts no drag.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.visibleBtn).performClick()
        assertEquals(false, view.stickers[0].isHidden)
        // The locked row gets no touch listener on its drag handle.
        assertEquals(null, shadowOf(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.dragBtn)).onTouchListener)

        // Deleting the selected layer (blue, now row 3) leaves no layer for Replace to act on.
        val blue = view.currentSticker!!
        rows.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.deleteBtn).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(blue !in view.stickers && view.currentSticker == null)
    }

    @Test
    fun layerDroppedOntoTheLockedRowLeavesItAtItsIndex() {
        val editor = openSample()
        val view = editor.binding.stickerView
        val background = view.stickers.first()
        editor.binding.layersBtn.performClick()
        val rows = editor.binding.layersRecycler
        layout(rows)
        // Dropping row 1 onto the locked background's row 0 must not move the background off index
        // 0.
        dragCallback(rows).onMove(rows, rows.findViewHolderForAdapterPosition(1)!!, rows.findViewHolderForAdapterPosition(0)!!)
        assertEquals(background, view.stickers.first())
    }

    @Test
    fun dragMovesAStickerButNotTheLockedBackground() {
        val editor = openSample()
        val view = editor.binding.stickerView
        val (background, sticker) = view.stickers
        val scale = view.width / view.canvasWidth
        val before = android.graphics.RectF(sticker.rect)
        // Touches are given in view pixels, so canvas centres are multiplied by scale.
        touch(view, MotionEvent.ACTION_DOWN, sticker.rect.centerX() * scale, sticker.rect.centerY() * scale)
        touch(view, MotionEvent.ACTION_MOVE, sticker.rect.centerX() * scale - 20, sticker.rect.centerY() * scale + 10)
        touch(view, MotionEvent.ACTION_UP, 0f, 0f)
        // A move of -20 px in the view is -20 / scale canvas units. For example, with scale 0.5
        // the left edge shifts by 40 units.
        assertEquals(before.left - 20 / scale, sticker.rect.left, 0.01f)
        assertEquals(before.top + 10 / scale, sticker.rect.top, 0.01f)

        // Pixel (3, 3) lies on the background only, so the touch selects it.
        touch(view, MotionEvent.ACTION_DOWN, 3f, 3f)
        assertEquals(background, view.currentSticker)
        touch(view, MotionEvent.ACTION_MOVE, 40f, 40f)
        // Although the background is selected, the move leaves it at (0, 0) because it is locked.
        assertEquals(0f, background.rect.left, 0f)
        assertEquals(0f, background.rect.top, 0f)
    }

    @Test
    fun backSavesADraftRowWithItsImageAndTemplate() {
        val editor = openSample()
        addPickedSticker(editor, savePicture("Test/red.png", Color.RED, Color.RED))
        // Back opens a dialog, and its save button stores the draft.
        editor.onBackPressedDispatcher.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.saveBtn).performClick()
        val dao = AppDatabase.getInstance(editor).daoDrafts()
        var drafts = emptyList<com.example.thumbnailmaker.ui.draft.model.DraftModel>()
        // Room is queried off the main thread, and polled until the save has written its row.
        waitFor("draft row", tick = 0) { drafts = offMain { dao.getAllDrafts() }; drafts.isNotEmpty() }
        val draft = drafts.single()
        assertTrue(File(Properties.storagePath, draft.image).isFile)
        // The draft keeps the template's 1280x720 size.
        assertEquals(CGSize(1280, 720), draft.size)
        val template = Json.decodeFromString<TemplateViewModel>(draft.template)
        assertEquals("Gaming", template.category.categoryName)
        // Four views: the three template layers plus the added red sticker.
        assertEquals(4, template.views.size)
        // Save closes the editor once the row is stored.
        waitFor("editor closes", tick = 0) { editor.isFinishing }
    }

    @Test
    fun twoSavesOfOneEditingLeaveOneDraftRow() {
        val editor = openSample()
        val dao = AppDatabase.getInstance(editor).daoDrafts()
        // Each save goes back, presses save, then waits for a row whose template JSON contains the
        // given text.
        val save = { mark: String ->
            editor.onBackPressedDispatcher.onBackPressed()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.saveBtn).performClick()
            waitFor("draft row with $mark", tick = 0) { offMain { dao.getAllDrafts() }.any { mark in it.template } }
        }
        save("Gaming")
        addPickedSticker(editor, savePicture("Test/red.png", Color.RED, Color.RED))
        // The second save must contain the new sticker's path, so the row checked afterwards
        // reflects that save.
        save("Test/red.png")
        // Both saves leave a single row, so the second save updates the draft from the first
        // instead of adding another.
        assertEquals(1, offMain { dao.getAllDrafts() }.size)
    }

    @Test
    fun labelTextStaysInsideItsRect() {
        // At the size its rect's height allows, the label "YouTubeStories 1" is far wider than the rect.
        val view = openSample("YouTubeStories", "1").binding.stickerView
        val scale = view.width / view.canvasWidth
        val r = view.stickers.last().rect
        val picture = shot(view)
        // Collects every white pixel of the whole shot, not only those inside the rect.
        val white = (0 until picture.width).flatMap { x -> (0 until picture.height).map { y -> x to y } }.filter { (x, y) -> picture.getPixel(x, y) == Color.WHITE }
        assertTrue("label text drawn", white.size > 20)
        // Each white pixel, divided by scale to give canvas units, must fall inside the label's
        // rect, so text shrunk or clipped to fit passes but overflowing text fails.
        assertTrue("label text inside its rect", white.all { (x, y) -> r.contains(x / scale, y / scale) })
    }

    @Test
    fun exportHandsTheRenderedCanvasToTheScreenItsCategoryNames() {
        val editor = openSample()
        // Export renders the canvas into Constants.saveTemplateModel before starting the saving
        // screen.
        editor.binding.saveBtn.performClick()
        assertEquals(SavingActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
        val saved = Constants.saveTemplateModel!!
        // The bitmap is rendered at the template's 1280 width, not at the view's size.
        assertEquals(1280, saved.bitmap!!.width)
        assertEquals(storageBitmap("Gaming/1/background.png").getPixel(0, 0), saved.bitmap!!.getPixel(1, 1))
        // Three stickers, matching the three template layers.
        assertEquals(3, saved.stickers.size)

        // A template built in code with the cover category and an 820x312 size.
        val cover = openEditor(TemplateViewModel().apply {
            category = CategoryTemplatedModel("Cover - Facebook", "cover")
            size = CGSize(820, 312)
        })
        cover.binding.saveBtn.performClick()
        assertEquals(CoverSavingActivity::class.java.name, shadowOf(cover).nextStartedActivity.component!!.className)
        // The export keeps the template's own height of 312.
        assertEquals(312, Constants.saveTemplateModel!!.bitmap!!.height)
    }
}
