/*
 * Parses a fixed SVG of polygons and shows it in two ways: as one bitmap of all paths, and as one
 * tappable clip view per path laid over a container. Each path is first drawn into the bitmap in
 * its SVG coordinates. Its bounds are then scaled from the whole drawing into a screen-wide 2:3
 * rectangle, which sizes and places its view, and the path itself is transformed into that view's
 * local space. Tapping a clip view gives it a new random background color.
 */
package com.example.thumbnailmaker.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.example.thumbnailmaker.databinding.ActivitySvgBinding
import com.example.thumbnailmaker.extensions.getRandomColor
import com.example.thumbnailmaker.extensions.showToast
import com.example.thumbnailmaker.helpers.svg.SVGBuilder
import com.example.thumbnailmaker.ui.customThumb.view.PathClip
import com.example.thumbnailmaker.ui.editing.util.EditingUtils
import com.example.thumbnailmaker.ui.stickerView.CGRect
import com.example.thumbnailmaker.ui.utils.SizeUtils

class SvgActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySvgBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivitySvgBinding.inflate(LayoutInflater.from(this))

        setContentView(binding.root)

        val svg = SVGBuilder()
        svg.readFromString(
                "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 1280 1920\"><defs><style>.cls-1{fill:#fff;stroke:#707070;stroke-miterlimit:10;}</style></defs><g id=\"Layer_3\" data-name=\"Layer 3\"><polygon class=\"cls-1\" points=\"1280 0.01 1280 941.51 678.25 1102.76 601.75 817.25 382.77 0.01 1280 0.01\"/><polygon class=\"cls-1\" points=\"601.75 817.25 0 978.49 0 0.01 382.77 0.01 601.75 817.25\"/><polygon class=\"cls-1\" points=\"897.23 1920.01 0 1920.01 0 978.49 601.75 817.25 678.25 1102.76 897.23 1920.01\"/><polygon class=\"cls-1\" points=\"1280 941.51 1280 1920.01 897.23 1920.01 678.25 1102.76 1280 941.51\"/></g></svg>"

            )

        val paths = svg.paths
        print(paths)

        // Sized from the parsed path bounds, with fractional pixels dropped by toInt.
        val pathBitmap = Bitmap.createBitmap(
            paths.bounds.width().toInt(),
            paths.bounds.height().toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(pathBitmap)

        // Each path is drawn into the bitmap before the transform further down changes it, so the
        // bitmap keeps the SVG coordinates.
        val pathArt = paths.pathPaintLengths
        pathArt.forEach {
            canvas.drawPath(it.path, it.paint)
            val rectF = RectF()
            it.path.computeBounds(rectF, true)
            print(rectF)
            val cgRect = CGRect(rectF)
            // The whole drawing is taken as anchored at 0,0 with the size of the path bounds.
            val fullRect = CGRect(
                0.0,
                0.0,
                paths.bounds.width().toDouble(),
                paths.bounds.height().toDouble()
            )
            //Scale rect in respect to width ratio
            val destinationRect = CGRect(
                0.0,
                0.0,
                SizeUtils.getScreenWidth().toDouble(),
                SizeUtils.getScreenWidth() / 0.6666666666666666
            )
            // The result is used below as this path's frame in screen pixels: its size becomes the
            // view size and its origin becomes the margins.
            val newRect = EditingUtils.resizeRect(
                fullRect,
                destinationRect,
                cgRect
            )

            print(newRect)


            val pathClip = PathClip(this)
            val layoutParams = RelativeLayout.LayoutParams(
                newRect.width.toInt(),
                newRect.height.toInt()
            )
            layoutParams.marginStart = newRect.x.toInt()
            layoutParams.topMargin = newRect.y.toInt()
            pathClip.layoutParams = layoutParams
            pathClip.setBackgroundColor(getRandomColor())
            val matrix = Matrix()
            // Maps the path's own bounds into the view, inset by 2 px on the sides and 1 px at the
            // top and bottom, keeping the aspect ratio and aligning top-left. For example, 100×200
            // bounds in a 50×100 view use the inner 46×98 area, so the scale is min(0.46, 0.49),
            // which is 0.46.
            matrix.setRectToRect(
                rectF,
                RectF(
                    2f,
                    1f,
                    newRect.width.toFloat() - 2f,
                    newRect.height.toFloat() - 1f,
                ),
                Matrix.ScaleToFit.START
            )
            it.path.transform(matrix)
            pathClip.setOnClickListener { view ->
                view.setBackgroundColor(getRandomColor())
            }
            pathClip.setCustomPath(it.path)
            // onCreate is already on the UI thread, so this block runs at once.
            runOnUiThread {
                binding.container.addView(pathClip)
                pathClip.invalidate()
            }
        }
        binding.root.setOnClickListener {
            showToast("root")
        }
        // FIT_CENTER scales the whole bitmap to fit the image view, with dark grey showing around
        // it.
        binding.image.setImageBitmap(pathBitmap)
        binding.image.scaleType = ImageView.ScaleType.FIT_CENTER
        binding.image.setBackgroundColor(Color.DKGRAY)

    }

}
