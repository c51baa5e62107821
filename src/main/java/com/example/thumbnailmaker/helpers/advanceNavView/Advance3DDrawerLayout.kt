/*
 * Keeps settings for the START and END sides, filled in by the three setters, and applies them in
 * one drawer listener on every slide step. As a drawer opens, the content view (the child with
 * NO_GRAVITY) shrinks from 1 towards scale and gains elevation and corner radius in proportion to
 * slideOffset. It also shifts sideways with the drawer. A side whose setters were never called
 * gets no effect.
 */
package com.example.thumbnailmaker.helpers.advanceNavView

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout

/**
 * A DrawerLayout whose content shrinks to `scale`, gets rounded corners of `radius` px and is
 * raised by `elevation` px while the drawer of that gravity slides open.
 */
class Advance3DDrawerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : DrawerLayout(context, attrs) {

    private class Settings(var scale: Float = 1f, var radius: Float = 0f, var elevation: Float = 0f)

    private val settings = HashMap<Int, Settings>()

    /** The content's corner radius now; the one outline provider reads it. */
    private var cornerRadius = 0f
    /**
     * This one provider serves both sides and reads cornerRadius each time the outline is
     * invalidated.
     */
    private val roundedOutline = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
        }
    }

    init {
        addDrawerListener(object : SimpleDrawerListener() {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                val gravity = gravityOf(drawerView)
                val s = settings[gravity] ?: return
                val content = contentView() ?: return
                // Linear blend: with scale 0.8, an offset of 0.5 gives 1 - 0.2 * 0.5 = 0.9, and an
                // offset of 1 gives 0.8.
                val scale = 1f - (1f - s.scale) * slideOffset
                content.scaleX = scale
                content.scaleY = scale
                content.elevation = s.elevation * slideOffset
                cornerRadius = s.radius * slideOffset
                content.outlineProvider = roundedOutline
                content.invalidateOutline()
                // Clipping is on only while the radius is above zero, so a closed drawer leaves
                // the content unclipped.
                content.clipToOutline = cornerRadius > 0f
                // The content follows the drawer's edge.
                val sign = if (gravity == Gravity.START) 1 else -1
                // A 300 px START drawer fully open with scale 0.8 moves the content 240 px to the
                // right.
                content.translationX = sign * drawerView.width * slideOffset * s.scale
            }
        })
    }

    private fun gravityOf(drawerView: View): Int {
        val g = GravityCompat.getAbsoluteGravity(
            (drawerView.layoutParams as LayoutParams).gravity, layoutDirection)
        // Left-side drawers map to START and all others to END, the same keys that settingsFor
        // stores.
        return if (g and Gravity.LEFT == Gravity.LEFT) Gravity.START else Gravity.END
    }

    private fun contentView(): View? =
        children.firstOrNull { (it.layoutParams as LayoutParams).gravity == Gravity.NO_GRAVITY }

    private fun settingsFor(gravity: Int) = settings.getOrPut(
        if (gravity == Gravity.END || gravity == Gravity.RIGHT) Gravity.END else Gravity.START) { Settings() }

    fun setViewScale(gravity: Int, percentage: Float) {
        settingsFor(gravity).scale = percentage
    }

    fun setRadius(gravity: Int, radius: Float) {
        settingsFor(gravity).radius = radius
    }

    fun setViewElevation(gravity: Int, elevation: Float) {
        settingsFor(gravity).elevation = elevation
    }
}
