/*
 * Bottom-menu cell that inflates its layout into itself and recolors its card, icon and label when
 * isChecked is set. The layout's own colors show until isChecked is first assigned, since initData
 * only sets icon, text and position.
 */
package com.example.myapplication.bottomMenu

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.thumbnailmaker.databinding.LayoutBottomMenuItemBinding

class BottomMenuItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,

    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: LayoutBottomMenuItemBinding =
        LayoutBottomMenuItemBinding.inflate(LayoutInflater.from(context), this, true)

    var isChecked: Boolean = false
        set(value) {
            field = value

            updateState()
        }
    var viewPosition: Int = 0
    /**
     * Bare RGB hex with no "#" or alpha, so each caller adds its own prefix.
     */
    private val colorString: String
        get() = if (isChecked) "EF0100" else "FFFFFF"

    private fun updateState() {
        // The 66 prefix is the alpha byte, so the card shows the same color at 102/255 opacity.
        binding.backgroundView.setCardBackgroundColor(Color.parseColor("#66${colorString}"))
        binding.viewImage.imageTintList = ColorStateList.valueOf(Color.parseColor("#$colorString"))
        binding.viewText.setTextColor(ColorStateList.valueOf(Color.parseColor("#$colorString")))
    }

    fun initData(text: String, img: Int, position: Int) {

        binding.viewImage.setImageResource(img)
        binding.viewText.text = text
        viewPosition = position

    }
}
