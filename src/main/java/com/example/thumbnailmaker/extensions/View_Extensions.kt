/*
 * View and layout helpers: replacing a container's child with a slide-in animation, removing
 * children by tag, loading remote images with Glide behind a progress placeholder, building layout
 * params with margins, changing a frame's aspect ratio and checking the network. addSingleView
 * goes through removeViewWithTag, so adding a view replaces any child that has the same tag.
 */
package com.example.thumbnailmaker.extensions

import android.content.Context
import android.graphics.Point
import android.net.ConnectivityManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.children

import com.bumptech.glide.Glide
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.helpers.AWSClient
import com.example.thumbnailmaker.ui.stickerView.CGSize

fun ViewGroup.addChildOnly(child: View) {
    val existingChild = children.firstOrNull()
    // Nothing changes when the first child has the same class and either no tag or the same tag,
    // so re-adding an equivalent view doesn't restart the animation.
    if (existingChild != null && existingChild.javaClass == child.javaClass && (existingChild.tag == null || existingChild.tag == child.tag)) {
        return
    }

    removeAllViews()
    // Overwrites any params the child had: full width, height from its content.
    child.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    addView(child)
    val anim = AnimationUtils.loadAnimation(context.applicationContext, R.anim.slide_bottom_to_top_add_view)
    child.startAnimation(anim)
}

fun ConstraintLayout.addSingleView(view: View) {
    // The view must carry a tag; a null tag fails the non-null Any parameter of removeViewWithTag.
    removeViewWithTag(view.tag)
    addView(view)
}

/**
 * Builds the URL through the shared S3 client under a fixed prefix. When there is no client, no
 * image loads, and any exception is swallowed, leaving the view as it was.
 */
fun AppCompatImageView.downloadGamingImage(path: String, color: Int = context.loadColor(R.color.textColorMain)) {
    try {
        val s3Client = AWSClient.shared.s3Client
        s3Client?.getResourceUrl("media-bucket", "ThumbnailMaker/NewGaming/$path")?.let { url ->
            Glide.with(context).load(url).placeholder(context.circleProgressDrawable(color)).into(this)
        }
    } catch (e: Exception) {
    }
}

fun AppCompatImageView.downloadImage(path: String, color: Int = context.loadColor(R.color.textColorMain)) {
    try {
        Glide.with(context).load("https://media-bucket.example/ThumbnailMaker/$path").placeholder(context.circleProgressDrawable(color)).into(this)
    } catch (e: Exception) {
    }
}

/**
 * Like the overloads below, this takes sizes and margins in pixels or MATCH_PARENT/WRAP_CONTENT.
 * Start and end margins follow layout direction. The receiver only picks the params type.
 */
fun FrameLayout.generateLayoutParams(width: Int, height: Int, marginStart: Int = 0, marginEnd: Int = 0, marginTop: Int = 0, marginBottom: Int = 0): FrameLayout.LayoutParams {
    val layoutParams = FrameLayout.LayoutParams(width, height)
    layoutParams.marginStart = marginStart
    layoutParams.marginEnd = marginEnd
    layoutParams.topMargin = marginTop
    layoutParams.bottomMargin = marginBottom
    return layoutParams
}

/**
 * Only the LinearLayout version sets gravity, defaulting to top.
 */
fun LinearLayout.generateLayoutParams(width: Int, height: Int, marginStart: Int = 0, marginEnd: Int = 0, marginTop: Int = 0, marginBottom: Int = 0, gravity:Int = Gravity.TOP): LinearLayout.LayoutParams {
    val layoutParams = LinearLayout.LayoutParams(width, height)
    layoutParams.marginStart = marginStart
    layoutParams.marginEnd = marginEnd
    layoutParams.topMargin = marginTop
    layoutParams.bottomMargin = marginBottom
    layoutParams.gravity = gravity
    return layoutParams
}

fun RelativeLayout.generateLayoutParams(width: Int, height: Int, marginStart: Int = 0, marginEnd: Int = 0, marginTop: Int = 0, marginBottom: Int = 0): RelativeLayout.LayoutParams {
    val layoutParams = RelativeLayout.LayoutParams(width, height)
    layoutParams.marginStart = marginStart
    layoutParams.marginEnd = marginEnd
    layoutParams.topMargin = marginTop
    layoutParams.bottomMargin = marginBottom
    return layoutParams
}

fun ConstraintLayout.generateLayoutParams(width: Int, height: Int, marginStart: Int = 0, marginEnd: Int = 0, marginTop: Int = 0, marginBottom: Int = 0): ConstraintLayout.LayoutParams {
    val layoutParams = ConstraintLayout.LayoutParams(width, height)
    layoutParams.marginStart = marginStart
    layoutParams.marginEnd = marginEnd
    layoutParams.topMargin = marginTop
    layoutParams.bottomMargin = marginBottom
    return layoutParams
}

fun View.getLocationOnScreen(): Point {
    val location = IntArray(2)
    this.getLocationOnScreen(location)
    return Point(location[0], location[1])
}

fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // True only when there is an active network that reports it is connected.
    return connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnected
}

/**
 * Runs the block at once if the group has already been laid out. Otherwise it posts the block to
 * run later on the UI thread.
 */
fun ViewGroup.onUIThread(completion: () -> Unit) {
    if (ViewCompat.isLaidOut(this)) completion.invoke()
    else post { completion.invoke() }
}

fun ViewGroup.removeViewWithTag(tag: Any) {
    // From the last child down, so a removal doesn't shift a child not yet looked at.
    for (i in children.count() - 1 downTo 0) {
        // Children with a null tag are skipped. Tags are compared with equals, and every match is
        // removed.
        if (getChildAt(i) != null && getChildAt(i).tag != null && getChildAt(i).tag == tag) removeView(getChildAt(i))
    }
}

/**
 * Clones the parent's constraints, changes only this frame's ratio, for example 1920 by 1080 gives
 * 1920:1080, and applies them back. The frame needs an id, and the ratio only takes effect on a
 * side sized as match constraint.
 */
fun FrameLayout.updateDimensionRatio(size: CGSize, parent: ConstraintLayout) {
    val set = ConstraintSet()
    set.clone(parent)
    set.setDimensionRatio(id, "${size.width}:${size.height}")
    set.applyTo(parent)
}
