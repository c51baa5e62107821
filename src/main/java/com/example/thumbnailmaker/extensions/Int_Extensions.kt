/*
 * Numeric helpers: linear mapping from one range to another, a remainder that gives 0 instead of
 * throwing, and dp/px conversion through SizeUtils.
 */
package com.example.thumbnailmaker.extensions

import com.example.thumbnailmaker.ui.utils.SizeUtils

fun Float.mapBetween(
    in_min: Float,
    in_max: Float,
    out_min: Float,
    out_max: Float,
): Float = ((this - in_min) * (out_max - out_min) / (in_max - in_min)) + out_min

/**
 * Integer division truncates: mapping 5 from 0..10 onto 0..3 gives 15 / 10 = 1.
 */
fun Int.mapBetween(
    in_min: Int,
    in_max: Int,
    out_min: Int,
    out_max: Int,
): Int = ((this - in_min) * (out_max - out_min) / (in_max - in_min)) + out_min

/**
 * A denom of 0 makes rem throw ArithmeticException, which is caught and turned into 0.
 */
fun Int.safeRemainder(denom: Int): Int {
    return try {
        this.rem(denom)
    }
    catch (e: Exception) {
        0
    }
}

fun Int.toDp(): Int = SizeUtils.pxToDp(this)

fun Int.toPx(): Int = SizeUtils.dpToPx(this)
