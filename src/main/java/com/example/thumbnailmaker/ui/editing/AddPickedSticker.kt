/*
 * Hands the picked image name to the editor's sticker view, which adds it as a drawable sticker.
 */
package com.example.thumbnailmaker.ui.editing

fun addPickedSticker(activity: EditingActivity, pickedImageName: String) {
    activity.binding.stickerView.addDrawableSticker(pickedImageName)
}
