package com.example.thumbnailmaker.extensions

import androidx.recyclerview.widget.RecyclerView
import kotlin.random.Random

/** Adds suffix unless the text already ends with it: "bg".append(".png") is "bg.png". */
fun String.append(suffix: String): String = if (endsWith(suffix)) this else this + suffix

/** An opaque colour picked at random. */
fun getRandomColor(): Int = android.graphics.Color.rgb(Random.nextInt(256), Random.nextInt(256), Random.nextInt(256))

fun RecyclerView.removeItemDecorations() {
    while (itemDecorationCount > 0) removeItemDecorationAt(0)
}
