package com.example.thumbnailmaker.helpers.TagView

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup

/**
 * Lays tags out in rows that wrap, horizontalInterval apart; each row is placed by `gravity`
 * (start or center). Theme -1 means the colours set on the container are used as they are.
 */
class TagContainerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    var tagTextColor: Int = Color.BLACK
    var tagBackgroundColor: Int = Color.WHITE
    var tagBorderRadius: Float = 15f
    var tagTextSize: Float = 14f * resources.displayMetrics.scaledDensity
    var horizontalInterval: Float = 5f * resources.displayMetrics.density
    var verticalInterval: Float = 5f * resources.displayMetrics.density
    var isTagViewClickable: Boolean = true
    var gravity: Int = Gravity.START
    private var theme: Int = -1
    private var listener: TagView.OnTagClickListener? = null

    fun setTheme(theme: Int) {
        this.theme = theme
    }

    fun setOnTagClickListener(listener: TagView.OnTagClickListener?) {
        this.listener = listener
    }

    fun setTags(tags: List<String>) {
        removeAllViews()
        tags.forEachIndexed { position, text ->
            val tagView = TagView(context, text)
            tagView.style(tagTextColor, tagBackgroundColor, tagBorderRadius, tagTextSize)
            if (isTagViewClickable) {
                tagView.setOnClickListener { listener?.onTagClick(position, text) }
                tagView.setOnLongClickListener { listener?.onTagLongClick(position, text); true }
            }
            addView(tagView)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        var rowWidth = 0
        var rowHeight = 0
        var height = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            if (rowWidth > 0 && !unbounded && rowWidth + horizontalInterval + w > maxWidth) {
                height += rowHeight + verticalInterval.toInt()
                rowWidth = 0
                rowHeight = 0
            }
            rowWidth += (if (rowWidth > 0) horizontalInterval.toInt() else 0) + w
            rowHeight = maxOf(rowHeight, child.measuredHeight)
            widest = maxOf(widest, rowWidth)
        }
        height += rowHeight
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        val gap = horizontalInterval.toInt()
        var top = paddingTop
        var start = 0
        while (start < childCount) {
            // Collect one row, then place it.
            var end = start
            var rowWidth = 0
            var rowHeight = 0
            while (end < childCount) {
                val w = getChildAt(end).measuredWidth
                if (end > start && rowWidth + gap + w > maxWidth) break
                rowWidth += (if (end > start) gap else 0) + w
                rowHeight = maxOf(rowHeight, getChildAt(end).measuredHeight)
                end++
            }
            var left = paddingLeft +
                if (gravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.CENTER_HORIZONTAL) (maxWidth - rowWidth) / 2 else 0
            for (i in start until end) {
                val child = getChildAt(i)
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
                left += child.measuredWidth + gap
            }
            top += rowHeight + verticalInterval.toInt()
            start = end
        }
    }
}
