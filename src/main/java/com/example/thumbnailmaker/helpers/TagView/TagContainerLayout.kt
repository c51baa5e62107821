/*
 * Builds one TagView chip per string and places the chips in rows that wrap when the next chip
 * would pass the width inside the padding. setTags styles each chip from the container's fields as
 * they are at that moment, so those fields must be set before setTags for them to take effect.
 * onMeasure and onLayout share rows(), which groups child indices greedily by the children's
 * measured widths. onMeasure must therefore run first, so that those widths exist.
 */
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
    /**
     * Text size and both intervals are in pixels, converted once from sp or dp when the view is
     * created.
     */
    var tagTextSize: Float = 14f * resources.displayMetrics.scaledDensity
    var horizontalInterval: Float = 5f * resources.displayMetrics.density
    var verticalInterval: Float = 5f * resources.displayMetrics.density
    var isTagViewClickable: Boolean = true
    var gravity: Int = Gravity.START
    private var listener: TagView.OnTagClickListener? = null

    /** Only theme -1 is used, which keeps the colours set on the container. */
    fun setTheme(theme: Int) {}

    fun setOnTagClickListener(listener: TagView.OnTagClickListener?) {
        this.listener = listener
    }

    fun setTags(tags: List<String>) {
        removeAllViews()
        tags.forEachIndexed { position, text ->
            val tagView = TagView(context, text)
            tagView.style(tagTextColor, tagBackgroundColor, tagBorderRadius, tagTextSize)
            if (isTagViewClickable) {
                // position is the tag's index in the list given to setTags. The listener is read
                // at tap time, so a listener set after setTags is still called.
                tagView.setOnClickListener { listener?.onTagClick(position, text) }
                // Returning true consumes the long press, so no click follows it.
                tagView.setOnLongClickListener { listener?.onTagLongClick(position, text); true }
            }
            addView(tagView)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        // When the width spec is UNSPECIFIED, every tag goes into one row, so the wanted width is
        // the whole row's width.
        val rows = rows(MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight,
            MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED)
        // Rows of heights 40 and 40 with a verticalInterval of 10 give 90. No rows give 0, because
        // the gap count is clamped at zero.
        val height = rows.sumOf { rowHeight(it) } + (rows.size - 1).coerceAtLeast(0) * verticalInterval.toInt()
        setMeasuredDimension(
            resolveSize((rows.maxOfOrNull { rowWidth(it) } ?: 0) + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        var top = paddingTop
        for (row in rows(maxWidth)) {
            var left = paddingLeft +
                if (gravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.CENTER_HORIZONTAL) (maxWidth - rowWidth(row)) / 2 else 0
            for (i in row) {
                val child = getChildAt(i)
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
                left += child.measuredWidth + horizontalInterval.toInt()
            }
            top += rowHeight(row) + verticalInterval.toInt()
        }
    }

    /** The children's indices in rows that fit maxWidth (one row when unbounded), measured children only. */
    private fun rows(maxWidth: Int, unbounded: Boolean = false): List<IntRange> {
        val rows = mutableListOf<IntRange>()
        var start = 0
        for (i in 0 until childCount) {
            // Each step tests the row start..i, child i included. If it is too wide, the row
            // closes before i. With widths 100, 100 and 100, an interval of 10 and maxWidth 250:
            // 0..1 is 210, 0..2 is 320, so the rows are 0..1 and 2..2. Because i > start is
            // required, a chip wider than maxWidth still gets a row of its own.
            if (i > start && !unbounded && rowWidth(start..i) > maxWidth) {
                rows.add(start until i)
                start = i
            }
        }
        if (childCount > start) rows.add(start until childCount)
        return rows
    }

    private fun rowWidth(row: IntRange) = row.sumOf { getChildAt(it).measuredWidth } + (row.count() - 1) * horizontalInterval.toInt()

    /**
     * rows() never returns an empty range, so maxOf always has an element.
     */
    private fun rowHeight(row: IntRange) = row.maxOf { getChildAt(it).measuredHeight }
}
