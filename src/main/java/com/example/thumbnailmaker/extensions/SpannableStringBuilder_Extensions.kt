package com.example.thumbnailmaker.extensions

import android.text.SpannableStringBuilder

/**
 * Appends text and sets every given span over exactly the appended range, returning the builder so
 * calls can chain.
 */
fun SpannableStringBuilder.spansAppend(text: CharSequence, flags: Int, vararg spans: Any): SpannableStringBuilder {
    val start = this.length
    this.append(text)
    spans.forEach { span ->
        this.setSpan(span, start, this.length, flags)
    }
    return this
}
