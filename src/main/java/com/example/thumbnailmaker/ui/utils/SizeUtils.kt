/*
 * Holds the screen size that layout code reads, seeded from the system display and writable at any
 * time, plus dp and pixel conversion by system density.
 */
package com.example.thumbnailmaker.ui.utils

import android.content.res.Resources

/**
 * Screen size in pixels, set by MainActivity; until then the display's size.
 */
object SizeUtils {
    var screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels
    var screenHeight: Int = Resources.getSystem().displayMetrics.heightPixels

    /**
     * The property getter already compiles to getScreenWidth on the JVM, so this function needs
     * another JVM name to avoid a clash.
     */
    @JvmName("screenWidthFun")
    fun getScreenWidth(): Int = screenWidth

    @JvmName("screenHeightFun")
    fun getScreenHeight(): Int = screenHeight

    /**
     * Truncates toward zero: 10 dp at density 2.75 gives 27 px.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()
}
