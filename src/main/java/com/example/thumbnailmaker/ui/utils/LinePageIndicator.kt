/*
 * Draws a row of bar-shaped page indicators with one darker bar that slides along the row as a
 * RecyclerView scrolls. attachToRecyclerView supplies the page width, the page count and the
 * running horizontal scroll offset, and each scroll event triggers a redraw. onDraw centres the
 * row, paints the unselected bars from a cached bitmap, then paints the selected bar on top at a
 * position proportional to the scroll.
 */
package com.example.thumbnailmaker.ui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.example.thumbnailmaker.ui.utils.recyclerview.layout.PagerLayoutManager

import kotlin.math.min

class LinePageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Sum of every horizontal dx reported since attaching; nothing here resets it.
     */
    private var scrollDistance = 0
    private var pageWidth: Int = 0
    /**
     * Page count reported by PagerLayoutManager; it stays 0 with any other layout manager.
     */
    private var totalPage = 0
    /**
     * Center of the first bar, which centers the row: (measuredWidth - (totalPage - 1) *
     * indicatorWidth) / 2, e.g. (400 - 2 * 80) / 2 = 120.
     */
    private var firstBarCenterX = 0
    /**
     * One Paint is shared by both bar kinds, so each draw method sets its color before drawing.
     */
    val paint = Paint()

    private var normalColor: Int = Color.rgb(172, 172, 172)
    private var selectColor: Int = Color.rgb(127, 127, 127)

    private var indicatorWidth = 80.0f
    private var indicatorHeight = 30.0f

    private var indicatorBitmap: Bitmap? = null

    private var isRound = true

    init {
        paint.isAntiAlias = true
        paint.isDither = true
        paint.isFilterBitmap = true
        paint.style = Paint.Style.FILL
    }

    private fun drawNormal(canvas: Canvas) {
        canvas.save()
        // The bitmap is built on the first draw only, so it reflects totalPage and firstBarCenterX
        // at that moment.
        if (indicatorBitmap == null) {
            indicatorBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
            indicatorBitmap?.let {
                // Unselected indicators are drawn once into a cached bitmap
                val bitmapCanvas = Canvas(it)
                for (i in 0 until totalPage) {
                    drawNormal(bitmapCanvas, firstBarCenterX + i * indicatorWidth, indicatorHeight / 2)
                }
            }
        }
        indicatorBitmap?.let { canvas.drawBitmap(it, 0.0f, 0.0f, paint) }
        canvas.restore()
    }

    private fun drawNormal(canvas: Canvas, centerX: Float, centerY: Float) {

        paint.color = normalColor

        if (isRound) {
            val rect = getRect(centerX, centerY)
            // The radius is half the shorter side, so a default 80x30 bar gets r = 15 and is drawn
            // as a pill.
            val r = min(rect.width(), rect.height()) / 2
            canvas.drawRoundRect(getRect(centerX, centerY), r.toFloat(), r.toFloat(), paint)
        } else {
            canvas.drawRect(getRect(centerX, centerY), paint)
        }
    }

    private fun drawSelect(canvas: Canvas) {
        canvas.save()
        // The bar moves one indicator width per page scrolled. With pageWidth 1000 and
        // scrollDistance 1500, 80 * 1500 / 1000 = 120 px, which puts it halfway between the second
        // and third bars.
        val selectOffset = (indicatorWidth * scrollDistance) / pageWidth
        drawSelect(canvas, firstBarCenterX + selectOffset, measuredHeight.toFloat() / 2)
        canvas.restore()
    }

    private fun drawSelect(canvas: Canvas, centerX: Float, centerY: Float) {
        paint.color = selectColor
        if (isRound) {
            val rect = getRect(centerX, centerY)
            val r = min(rect.width(), rect.height()) / 2
            canvas.drawRoundRect(getRect(centerX, centerY), r.toFloat(), r.toFloat(), paint)
        } else {
            canvas.drawRect(getRect(centerX, centerY), paint)
        }
    }

    private fun getRect(centerX: Float, centerY: Float): RectF {
        val rect = RectF()
        // Padding shrinks every bar on each side. With centerX 120 and zero padding, left is 80
        // and right is 160.
        rect.left = centerX - indicatorWidth / 2 + paddingLeft
        rect.top = centerY - indicatorHeight / 2 + paddingTop
        rect.right = centerX + indicatorWidth / 2 - paddingRight
        rect.bottom = centerY + indicatorHeight / 2 - paddingBottom

        return rect
    }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        // Posted so the width is read after the RecyclerView has been laid out.
        recyclerView.post {
            pageWidth = recyclerView.layoutManager?.width ?: 0
        }

        val layoutManager = recyclerView.layoutManager

        if (layoutManager is PagerLayoutManager) {
            layoutManager.onLayoutComplete {
                totalPage = it
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollDistance += dx
                postInvalidate()
            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Unselected bars are drawn before the selected one so the selected bar paints over them.
        firstBarCenterX = (measuredWidth - (totalPage - 1) * indicatorWidth.toInt()) / 2
        drawNormal(canvas)
        drawSelect(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {


        val width = MeasureSpec.makeMeasureSpec(
            (totalPage * indicatorWidth.toInt()),
            MeasureSpec.EXACTLY
        )

        val height = MeasureSpec.makeMeasureSpec(
            (indicatorHeight.toInt()),
            MeasureSpec.EXACTLY
        )

        // Width follows the parent's spec as is, while height is forced to exactly
        // indicatorHeight, which is 30 px by default.
        setMeasuredDimension(widthMeasureSpec, height)
        super.onMeasure(widthMeasureSpec, height)
        Log.i(
            "PageIndicator",
            "onMeasure(" + MeasureSpec.getSize(width) + ", " + MeasureSpec.getSize(height) + ")"
        )
    }

}
