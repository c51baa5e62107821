package com.example.thumbnailmaker.ui.utils

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/**
 * There is only a Context constructor, so XML layouts cannot inflate this view.
 */
class BackgroundCompatImage(context:Context): AppCompatImageView(context) {
    var isMasked:Boolean=false

    init {
        // Tag value that identifies views of this type
        tag=1212
    }
}
