package com.example.thumbnailmaker.helpers.TagView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** One rounded chip of a TagContainerLayout; reports taps to the container's listener. */
@SuppressLint("ViewConstructor")
class TagView(context: Context, text: String) : AppCompatTextView(context) {

    interface OnTagClickListener {
        fun onTagClick(position: Int, text: String)
        fun onTagLongClick(position: Int, text: String)
        fun onSelectedTagDrag(position: Int, text: String)
        fun onTagCrossClick(position: Int)
    }

    init {
        this.text = text
        gravity = Gravity.CENTER
        maxLines = 1
    }

    /** Applies the container's look: colours, corner radius (px), text size (px) and a 1dp border. */
    fun style(textColor: Int, backgroundColor: Int, radius: Float, textSize: Float) {
        setTextColor(textColor)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        background = GradientDrawable().apply {
            setColor(backgroundColor)
            cornerRadius = radius
            // A thin border in the text colour, so chips show on a page of their own colour.
            setStroke(resources.displayMetrics.density.toInt().coerceAtLeast(1), textColor)
        }
        val padH = (textSize * 0.8f).toInt()
        val padV = (textSize * 0.4f).toInt()
        setPadding(padH, padV, padH, padV)
    }
}
