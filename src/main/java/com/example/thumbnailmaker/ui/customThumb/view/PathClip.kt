package com.example.thumbnailmaker.ui.customThumb.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Region
import android.view.MotionEvent
import android.view.View

/**
 * A View that draws its background clipped to a path. Touches outside the path are not taken, so
 * they reach the views beneath.
 */
class PathClip(context: Context) : View(context) {
    private var customPath = Path()

    fun setCustomPath(path: Path) {
        customPath = path
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(customPath)
        super.draw(canvas)
        canvas.restore()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val region = Region()
        region.setPath(customPath, Region(0, 0, width, height))
        if (!region.contains(event.x.toInt(), event.y.toInt())) return false
        return super.onTouchEvent(event)
    }
}
