package com.example.thumbnailmaker.ui.stickerView

import android.graphics.Bitmap
import com.example.thumbnailmaker.extensions.loadDrawable
import com.example.thumbnailmaker.helpers.watermark.BitmapUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun CoroutineScope.updateStickerImage(bitmap: Bitmap?, stickerView: StickerView, drawableSticker: DrawableSticker) {
    val filePath = BitmapUtils.shared.saveCustomStickerBitmap(bitmap);
    // Saving runs on the caller's thread before launch; only the drawable load and the redraw are
    // posted to the main thread.
    launch(Dispatchers.Main) {
        // below line is use to get drawable from image
        // file path in our app.
        val drawable = stickerView.context.loadDrawable(filePath);
        // On a failed load the old path and drawable are both kept, so the path always names the
        // file being drawn.
        if(drawable!=null){
            drawableSticker.drawablePath = filePath
            drawableSticker.drawable = drawable;
        }
        // below line is use to redraw
        // our sticker view.
        stickerView.invalidate();
    }
}
