/*
 * Loads an image file into a Bitmap scaled down to fit a target box, through four public variants
 * that differ mainly in how that box is chosen. Each reads the image size, fits it into the box
 * while keeping the aspect ratio, and picks a decoder sample size with calculateInSampleSize. It
 * then decodes the subsampled image and draws it through a scaling matrix onto a new bitmap of the
 * fitted size. That bitmap is returned after a JPEG round trip at quality 85. Callers use the
 * shared companion instance, and no state is kept between calls.
 */
package com.example.thumbnailmaker.helpers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.Log
import com.example.thumbnailmaker.ui.utils.SizeUtils
import java.io.ByteArrayOutputStream

class ImageUtils {
    /**
     * Returns a subsampling factor. When the image exceeds the request, it starts from the smaller
     * of the two rounded side ratios, then raises the factor until the sampled pixel count is at
     * most twice the requested area. Example: a 4000x1000 image with a 1000x1000 request gives
     * ratios 1 and 4, so 1. Its 4,000,000 pixels exceed the 2,000,000 cap, so the loop steps to 2,
     * where 4,000,000/4 fits.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int
    ): Int {
        val height = options.outHeight;
        val width = options.outWidth;

        var scale = 1;
        if (height > reqHeight || width > reqWidth) {
            val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat());
            val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat());

            // The smaller ratio means less subsampling; the pixel cap below may still raise it.
            scale = if (heightRatio < widthRatio) heightRatio else widthRatio;
        }

        val totalPixels = (width * height).toFloat();
        val totalReqPixelsCap = (reqWidth * reqHeight * 2).toFloat();

        // For positive requests the cap is positive and scale only grows, so the loop ends.
        while (totalPixels / (scale * scale) > totalReqPixelsCap) {
            scale++;
        }

        return scale
    }

    /**
     * Fits the image at imagePath into a 1920x1080 landscape box and returns the scaled copy, or
     * null when the full decode runs out of memory. Images already inside the box keep their size.
     */
    fun getCompressedBitmap(imagePath: String?): Bitmap? {
        val targetHeight = 1080.0f
        val targetWidth = 1920.0f

        val options = BitmapFactory.Options()
        // Bounds-only decode: no pixels are allocated and only outWidth and outHeight are filled,
        // so bitmap is null after this call.
        options.inJustDecodeBounds = true
        var bitmap = BitmapFactory.decodeFile(imagePath, options)

        val baseHeight = options.outHeight;
        val baseWidth = options.outWidth;

        Log.v("Compression__", "Before: $baseHeight   Width:: $baseWidth");

        val imgRatio = baseWidth.toFloat() / baseHeight.toFloat()
        val targetRatio = targetWidth / targetHeight

        var reqWidth = baseWidth // Int
        var reqHeight = baseHeight // Int
        // Fits by the limiting side. Example: 4000x3000 has ratio 1.33, below 1.78, so height
        // limits: reqWidth = 1080/3000*4000 = 1440 and reqHeight = 1080. A 1000x800 image already
        // fits and keeps its size.
        if (baseHeight > targetHeight || baseWidth > targetWidth) {
            if (imgRatio < targetRatio) {
                reqWidth = (targetHeight / baseHeight * baseWidth).toInt()
                reqHeight = targetHeight.toInt()
            } else if (imgRatio > targetRatio) {
                reqHeight = (targetWidth / baseWidth * baseHeight).toInt() // Int
                reqWidth = targetWidth.toInt()
            } else {
                reqHeight = targetHeight.toInt()
                reqWidth = targetWidth.toInt()
            }
        }

        // For the 4000x3000 example both ratios round to 3, and 12,000,000/9 is under the
        // 1440*1080*2 cap, so 3 is passed. The decoder may round it down to a power of two, which
        // the matrix below makes up for.
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        options.inDither = false
        options.inPurgeable = true
        options.inInputShareable = true
        // Gives the decoder a 16 KiB scratch buffer; the purgeable and input-shareable flags above
        // are ignored on newer platform versions.
        options.inTempStorage = ByteArray(16 * 1024)

        try {
            bitmap = BitmapFactory.decodeFile(imagePath, options)
        } catch (e: OutOfMemoryError) {
            // Printed, and null is returned, as there is no bitmap to draw below.
            e.printStackTrace()
            return null
        }

        var scaledBitmap: Bitmap? = null

        try {
            scaledBitmap = Bitmap.createBitmap(reqWidth, reqHeight, Bitmap.Config.ARGB_8888)

        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }

        // After the full decode, outWidth and outHeight hold the sampled size, so these ratios map
        // the decoded bitmap exactly onto reqWidth x reqHeight, whatever sample size the decoder
        // used.
        val ratioX = reqWidth.toFloat() / options.outWidth
        val ratioY = reqHeight.toFloat() / options.outHeight
        val middleX = reqWidth / 2.0f
        val middleY = reqHeight / 2.0f

        val scaleMatrix = Matrix()
        // The bitmap is scaled about the target centre and also drawn centred on that same point,
        // so the scaled image covers the new bitmap from edge to edge.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)

        val canvas = Canvas(scaledBitmap!!)
        canvas.setMatrix(scaleMatrix)
        // FILTER_BITMAP_FLAG applies bilinear filtering when downscaling instead of picking the
        // nearest pixel.
        canvas.drawBitmap(bitmap, middleX - bitmap.width / 2, middleY - bitmap.height / 2, Paint(Paint.FILTER_BITMAP_FLAG))


        val outputStream = ByteArrayOutputStream()
        // The result is decoded from the JPEG bytes, so the returned bitmap carries quality-85
        // compression loss and is a separate object from scaledBitmap.
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream)

        val jpegData = outputStream.toByteArray()
        return BitmapFactory.decodeByteArray(jpegData, 0, jpegData.size)
    }

    /**
     * Follows the same steps as getCompressedBitmap, but the box is the image's own size from a
     * first full-size decode. The fit therefore keeps the size and the sample size works out to 1,
     * so the effect is a JPEG re-encode at quality 85.
     */
    fun getCompressedBitmapFromCamera(imagePath: String?): Bitmap? {
        val options = BitmapFactory.Options()
        // Unlike the other variants, this first decode loads every pixel, so the image is decoded
        // fully twice.
        var bitmap = BitmapFactory.decodeFile(imagePath, options)
        val targetHeight = bitmap.height.toFloat()
        val targetWidth = bitmap.width.toFloat()

        val baseHeight = options.outHeight
        val baseWidth = options.outWidth

        Log.v("Compression__", "Before: $baseHeight   Width:: $baseWidth")

        val imgRatio = baseWidth.toFloat() / baseHeight.toFloat()
        val targetRatio = targetWidth / targetHeight

        var reqWidth = baseWidth // Int
        var reqHeight = baseHeight // Int
        if (baseHeight > targetHeight || baseWidth > targetWidth) {
            if (imgRatio < targetRatio) {
                reqWidth = (targetHeight / baseHeight * baseWidth).toInt()
                reqHeight = targetHeight.toInt()
            } else if (imgRatio > targetRatio) {
                reqHeight = (targetWidth / baseWidth * baseHeight).toInt() // Int
                reqWidth = targetWidth.toInt()
            } else {
                reqHeight = targetHeight.toInt()
                reqWidth = targetWidth.toInt()
            }
        }

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        options.inDither = false
        options.inPurgeable = true
        options.inInputShareable = true
        options.inTempStorage = ByteArray(16 * 1024)

        try {
            bitmap = BitmapFactory.decodeFile(imagePath, options)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            return null
        }

        var scaledBitmap: Bitmap? = null

        try {
            scaledBitmap = Bitmap.createBitmap(reqWidth, reqHeight, Bitmap.Config.ARGB_8888)

        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }

        val ratioX = reqWidth.toFloat() / options.outWidth
        val ratioY = reqHeight.toFloat() / options.outHeight
        val middleX = reqWidth / 2.0f
        val middleY = reqHeight / 2.0f

        val scaleMatrix = Matrix()
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)

        val canvas = Canvas(scaledBitmap!!)
        canvas.setMatrix(scaleMatrix)
        canvas.drawBitmap(bitmap, middleX - bitmap.width / 2, middleY - bitmap.height / 2, Paint(Paint.FILTER_BITMAP_FLAG))


        val outputStream = ByteArrayOutputStream()
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream)

        val jpegData = outputStream.toByteArray()
        return BitmapFactory.decodeByteArray(jpegData, 0, jpegData.size)
    }

    /**
     * Fits a sticker image into a box derived from its earlier on-screen size, mapped onto a
     * 1080-high, 1920-wide frame: the height is measured against stickerViewHeight and the width
     * against SizeUtils.screenWidth.
     */
    fun compressChangeCapturedSticker(imagePath: String?, previousHeight: Int, previousWidth: Int, stickerViewHeight: Int): Bitmap {
        // Example: previousHeight 300 in a 600-high sticker view gives a target height of 540;
        // previousWidth 540 on a 1080-wide screen gives a target width of 960.
        val targetHeight = (previousHeight.toDouble() / stickerViewHeight * 1080.0f).toFloat()
        val targetWidth = (previousWidth.toDouble() / SizeUtils.screenWidth * 1920.0f).toFloat()
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        var bitmap = BitmapFactory.decodeFile(imagePath, options)

        val baseHeight = options.outHeight;
        val baseWidth = options.outWidth;

        Log.v("Compression__", "Before: $baseHeight   Width:: $baseWidth");

        val imgRatio = baseWidth.toFloat() / baseHeight.toFloat()
        val targetRatio = targetWidth / targetHeight

        var reqWidth = baseWidth // Int
        var reqHeight = baseHeight // Int
        if (baseHeight > targetHeight || baseWidth > targetWidth) {
            if (imgRatio < targetRatio) {
                reqWidth = (targetHeight / baseHeight * baseWidth).toInt()
                reqHeight = targetHeight.toInt()
            } else if (imgRatio > targetRatio) {
                reqHeight = (targetWidth / baseWidth * baseHeight).toInt() // Int
                reqWidth = targetWidth.toInt()
            } else {
                reqHeight = targetHeight.toInt()
                reqWidth = targetWidth.toInt()
            }
        }

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        options.inDither = false
        options.inPurgeable = true
        options.inInputShareable = true
        options.inTempStorage = ByteArray(16 * 1024)

        try {
            bitmap = BitmapFactory.decodeFile(imagePath, options)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }

        // Bitmaps need a size of at least 1x1
        if (reqWidth <= 0) reqWidth = 1
        if (reqHeight <= 0) reqHeight = 1

        var scaledBitmap: Bitmap? = null

        try {
            scaledBitmap = Bitmap.createBitmap(reqWidth, reqHeight, Bitmap.Config.ARGB_8888)

        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }

        val ratioX = reqWidth.toFloat() / options.outWidth
        val ratioY = reqHeight.toFloat() / options.outHeight
        val middleX = reqWidth / 2.0f
        val middleY = reqHeight / 2.0f

        val scaleMatrix = Matrix()
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)

        val canvas = Canvas(scaledBitmap!!)
        canvas.setMatrix(scaleMatrix)
        val bitmapWidth = if (bitmap.width > 0) bitmap.width else 1
        val bitmapHeight = if (bitmap.height > 0) bitmap.height else 1
        canvas.drawBitmap(bitmap, middleX - bitmapWidth / 2, middleY - bitmapHeight / 2, Paint(Paint.FILTER_BITMAP_FLAG))


        val outputStream = ByteArrayOutputStream()
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream)

        val jpegData = outputStream.toByteArray()
        return BitmapFactory.decodeByteArray(jpegData, 0, jpegData.size)
    }

    /**
     * Fits a new sticker into a square whose side is 500 screen units re-expressed on a 1920
     * scale. Returns null if the full decode or the bitmap allocation runs out of memory.
     */
    fun compressNewCapturedSticker(imagePath: String): Bitmap? {
        // Example: with screenWidth 1080 the side is 500/1080*1920 ≈ 888.9. A 2000x1000 image
        // (ratio 2, above the square's 1) becomes reqWidth 888 and reqHeight 444.
        val targetHeight = (500.0f.toDouble().div(SizeUtils.screenWidth) * 1920.0f).toFloat()
        val targetWidth = targetHeight
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        var bitmap = BitmapFactory.decodeFile(imagePath, options)

        val baseHeight = options.outHeight
        val baseWidth = options.outWidth

        Log.v("Compression__", "Before: $baseHeight   Width:: $baseWidth")

        val imgRatio = baseWidth.toFloat() / baseHeight.toFloat()
        val targetRatio = targetWidth / targetHeight

        var reqWidth = baseWidth // Int
        var reqHeight = baseHeight // Int
        if (baseHeight > targetHeight || baseWidth > targetWidth) {
            if (imgRatio < targetRatio) {
                reqWidth = (targetHeight / baseHeight * baseWidth).toInt()
                reqHeight = targetHeight.toInt()
            } else if (imgRatio > targetRatio) {
                reqHeight = (targetWidth / baseWidth * baseHeight).toInt() // Int
                reqWidth = targetWidth.toInt()
            } else {
                reqHeight = targetHeight.toInt()
                reqWidth = targetWidth.toInt()
            }
        }

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        options.inDither = false
        options.inPurgeable = true
        options.inInputShareable = true
        options.inTempStorage = ByteArray(16 * 1024)

        try {
            bitmap = BitmapFactory.decodeFile(imagePath, options)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            return null
        }

        var scaledBitmap: Bitmap? = null
        try {
            scaledBitmap = Bitmap.createBitmap(reqWidth, reqHeight, Bitmap.Config.ARGB_8888)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }

        val ratioX = reqWidth.toFloat() / options.outWidth
        val ratioY = reqHeight.toFloat() / options.outHeight
        val middleX = reqWidth / 2.0f
        val middleY = reqHeight / 2.0f

        val scaleMatrix = Matrix()
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)

        // Only a successfully allocated bitmap is drawn and encoded; otherwise control falls
        // through to the final null.
        scaledBitmap?.let { scaled ->
            val canvas = Canvas(scaled)
            canvas.setMatrix(scaleMatrix)
            canvas.drawBitmap(bitmap, middleX - bitmap.width / 2, middleY - bitmap.height / 2, Paint(Paint.FILTER_BITMAP_FLAG))


            val outputStream = ByteArrayOutputStream()
            scaled.compress(Bitmap.CompressFormat.JPEG, 85, outputStream)

            val jpegData = outputStream.toByteArray()
            return BitmapFactory.decodeByteArray(jpegData, 0, jpegData.size)
        }


        return null
    }


    /**
     * The class has no fields, so one shared instance carries no state between callers.
     */
    companion object {
        val shared = ImageUtils()
    }
}
