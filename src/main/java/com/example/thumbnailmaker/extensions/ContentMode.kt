package com.example.thumbnailmaker.extensions

/** How an image fills its frame (the template's contentMode, see String.toContentMode). */
enum class ContentMode { SCALE_ASPECT_FILL, SCALE_ASPECT_FIT }

/** An action with a string resource id and the text shown when the id is no string resource. */
data class ClipAction(val id: Int, val text: String)
