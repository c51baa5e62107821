package com.example.thumbnailmaker.makers

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.example.thumbnailmaker.ui.SvgActivity
import com.example.thumbnailmaker.ui.customThumb.view.PathClip
import com.example.thumbnailmaker.ui.utils.SizeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Tall enough for the whole 2:3 area at screen width.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h640dp")
class SvgActivityTest {
    // The four polygons of the activity's SVG (viewBox 1280 x 1920).
    private val polygons = listOf(
        listOf(1280.0, 0.01, 1280.0, 941.51, 678.25, 1102.76, 601.75, 817.25, 382.77, 0.01),
        listOf(601.75, 817.25, 0.0, 978.49, 0.0, 0.01, 382.77, 0.01),
        listOf(897.23, 1920.01, 0.0, 1920.01, 0.0, 978.49, 601.75, 817.25, 678.25, 1102.76),
        listOf(1280.0, 941.51, 1280.0, 1920.01, 897.23, 1920.01, 678.25, 1102.76)
    )

    @Test
    fun clipsMatchPolygonsAndATapRecoloursOnlyTheClipHit() {
        // SizeUtils is process-wide: another test may have left a different screen in it.
        SizeUtils.screenWidth = android.content.res.Resources.getSystem().displayMetrics.widthPixels
        val activity = Robolectric.buildActivity(SvgActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val container = activity.findViewById<android.widget.RelativeLayout>(com.example.thumbnailmaker.R.id.container)
        val clips = (0 until container.childCount).map { container.getChildAt(it) as PathClip }
        assertEquals(4, clips.size)
        // The 1280 x 1920 area is scaled to screen width at 2:3, so both axes scale alike.
        val scale = SizeUtils.getScreenWidth() / 1280.0
        clips.zip(polygons).forEach { (clip, points) ->
            val xs = points.filterIndexed { i, _ -> i % 2 == 0 }
            val ys = points.filterIndexed { i, _ -> i % 2 == 1 }
            assertEquals(xs.min() * scale, clip.left.toDouble(), 1.0)
            assertEquals(ys.min() * scale, clip.top.toDouble(), 1.0)
            assertEquals((xs.max() - xs.min()) * scale, clip.width.toDouble(), 1.0)
            assertEquals((ys.max() - ys.min()) * scale, clip.height.toDouble(), 1.0)
        }

        // (450, 100) lies in the boxes of clips 0 and 1 but only inside polygon 0; clip 1 is on top.
        val before = clips.map { (it.background as ColorDrawable).color }
        val x = (450 * scale).toFloat()
        val y = (100 * scale).toFloat()
        val time = SystemClock.uptimeMillis()
        container.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        container.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val after = clips.map { (it.background as ColorDrawable).color }
        assertNotEquals(before[0], after[0])
        assertEquals(before.drop(1), after.drop(1))
    }
}
