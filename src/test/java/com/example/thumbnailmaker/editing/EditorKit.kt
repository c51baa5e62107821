package com.example.thumbnailmaker.editing

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.MediaHost
import com.example.thumbnailmaker.data.room.AppDatabase
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.helpers.watermark.BitmapUtils
import com.example.thumbnailmaker.ui.background.BackgroundPickerDialog
import com.example.thumbnailmaker.ui.editing.EditingActivity
import com.example.thumbnailmaker.ui.editing.util.TemplateUtils
import com.example.thumbnailmaker.ui.templates.model.CategoryTemplatedModel
import com.example.thumbnailmaker.ui.templates.model.TemplateViewModel
import com.example.thumbnailmaker.waitFor
import com.example.thumbnailmaker.waitForStart
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Shared steps of the editor and eraser tests. */
object EditorKit {
    /** Opens a sample template (Gaming/1) of the storage stand-in through TemplateUtils, as the lists do. */
    fun openSample(category: String = "Gaming", name: String = "1"): EditingActivity {
        MediaHost.install()
        // The database instance (and its drafts) would outlive the test in the sandbox.
        AppDatabase.destroyInstance()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        TemplateUtils.loadTemplate(host, CategoryTemplatedModel(category, name), false)
        val intent = waitForStart(host, tick = 0)
        val editor = Robolectric.buildActivity(EditingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return editor
    }

    fun openEditor(model: TemplateViewModel): EditingActivity {
        Constants.templateModel = model
        val editor = Robolectric.buildActivity(EditingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return editor
    }

    /** Opens the editor's background picker and waits for its categories. */
    fun backgroundPicker(editor: EditingActivity): BackgroundPickerDialog {
        editor.binding.backgroundBtn.performClick()
        waitFor("background picker", tick = 0) { editor.supportFragmentManager.fragments.any { it is BackgroundPickerDialog } }
        val picker = editor.supportFragmentManager.fragments.filterIsInstance<BackgroundPickerDialog>().single()
        waitFor("background categories", tick = 0) { picker.backgroundsList.isNotEmpty() }
        return picker
    }

    /** What the view shows. */
    fun shot(view: View): Bitmap =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    fun storageBitmap(path: String): Bitmap = File(Properties.storagePath, path).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    /** A w x h picture of [border] with a [shape]-coloured square in its middle third, saved at storagePath/path. */
    fun savePicture(path: String, border: Int, shape: Int, w: Int = 60, h: Int = 60): String {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(border)
        for (x in w / 3 until 2 * w / 3) for (y in h / 3 until 2 * h / 3) bitmap.setPixel(x, y, shape)
        BitmapUtils.shared.saveBitmapToFile(File(Properties.storagePath, path).absolutePath, bitmap)
        return path
    }

    fun touch(view: View, action: Int, x: Float, y: Float) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
    }

    /** The drag callback of the layers list's ItemTouchHelper, to report moves as a drag does. */
    fun dragCallback(rows: RecyclerView): ItemTouchHelper.Callback {
        val touchHelper = (0 until rows.itemDecorationCount).map { rows.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        return ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(touchHelper) as ItemTouchHelper.Callback
    }

    /** Lays out a recycler that sits in a window Robolectric doesn't lay out (dialogs). */
    fun layout(recycler: RecyclerView) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1000, 1000)
    }
}
