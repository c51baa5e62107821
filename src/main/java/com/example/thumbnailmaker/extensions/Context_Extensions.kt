/*
 * Helpers attached to Context and View that load resources, fonts and files under
 * Properties.storagePath, launch outside intents and build the app's custom dialogs. Several
 * helpers read or write shared state: the premium screen choice reads flags in Constants and
 * Properties, startEditing hands its model to EditingActivity through Constants.templateModel, and
 * the rating dialog stores a flag in LocalStorage. The dialog builders share one pattern: inflate
 * a layout, wire its buttons so each one dismisses the dialog before running the caller's
 * callback, make the window background transparent, then show it. Most helpers catch exceptions
 * and fail silently or print the stack trace.
 */
package com.example.thumbnailmaker.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.ui.Premium.PremiumActivity
import com.example.thumbnailmaker.ui.Premium.PremiumActivityOffer
import com.example.thumbnailmaker.ui.Premium.PremiumActivityWSubs
import com.example.thumbnailmaker.ui.Premium.PremiumActivityWSubsAB
import com.example.thumbnailmaker.ui.editing.EditingActivity
import com.example.thumbnailmaker.ui.templates.model.TemplateViewModel
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

import java.io.File
import java.io.IOException

/**
 * Constant getter with no backing field; it always returns false.
 */
val debugVariant: Boolean
    get() = false
/**
 * The default color is resolved from the resources when the call is made, not once for all calls.
 */
fun Context.circleProgressDrawable(color: Int = resources.getColor(R.color.textColorMain)): CircularProgressDrawable {
    val progressDrawable = CircularProgressDrawable(this)
    progressDrawable.strokeWidth = 4f
    progressDrawable.centerRadius = 20f
    progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    // The drawable is started before it is returned, so it spins as soon as it is attached to a
    // view.
    progressDrawable.start()
    return progressDrawable
}

/**
 * getIdentifier returns 0 when no drawable has that name, so callers can get 0 for a missing name
 * and -1 only when the lookup itself throws.
 */
fun Context.getDrawableResourceId(resName: String): Int {
    return try {
        resources.getIdentifier(resName, "drawable", packageName)
    } catch (e: Exception) {
        e.printStackTrace()
        -1
    }
}

// Keeps only the pixels of the source that are covered by the mask
fun getMask(srcBitmap: Bitmap?, maskBitmap: Bitmap?, scaledMaskSizeW: Int, scaledMaskSizeH: Int): Bitmap {
    // Both bitmaps are scaled to the same target size so their pixels line up at offset 0,0; a
    // null source or mask throws a NullPointerException here.
    val scaledSource =
        Bitmap.createScaledBitmap(srcBitmap!!, scaledMaskSizeW, scaledMaskSizeH, true)
    val scaledMask =
        Bitmap.createScaledBitmap(maskBitmap!!, scaledMaskSizeW, scaledMaskSizeH, true)
    val tempBitmap =
        Bitmap.createBitmap(scaledMask.width, scaledMask.height, Bitmap.Config.ARGB_8888)
    val tempCanvas = Canvas(tempBitmap)
    val p = Paint(Paint.ANTI_ALIAS_FLAG)
    // DST_IN keeps the source already on the canvas and multiplies its alpha by the mask's alpha.
    // For example, a source pixel with alpha 255 under a mask pixel with alpha 128 ends up with
    // alpha of about 128, and mask pixels with alpha 0 erase the source.
    p.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    tempCanvas.drawBitmap(scaledSource, 0f, 0f, null)
    tempCanvas.drawBitmap(scaledMask, 0f, 0f, p)
    // Clears the transfer mode on this local paint once drawing is done.
    p.xfermode = null
    return tempBitmap
}


fun Context.loadColor(id: Int): Int {
    return ResourcesCompat.getColor(resources, id, theme)
}



fun Context.loadDrawable(id: Int): Drawable? {
    return ResourcesCompat.getDrawable(resources, id, theme)
}

/**
 * Reads a drawable from the app's storage folder, so a path of "a/b.png" resolves to storagePath +
 * "/a/b.png". Returns null if reading the file throws, and createFromPath itself also returns null
 * when it cannot decode the file.
 */
fun Context.loadDrawable(path: String): Drawable? {
    return try {
        Drawable.createFromPath(Properties.storagePath + "/" + path)
    } catch (e: Exception) {
        null
    }
}

fun Context.loadFontAsset(name: String): Typeface? {
    return try {
        // The name is resolved as a child of storagePath. A missing or unreadable font file
        // throws, and the catch turns that into null.
        Typeface.createFromFile(File(Properties.storagePath, "/$name"))
    } catch (e: Exception) {
        null
    }
}


fun Context.loadImage(image: String): Drawable? {
    return try {
        // An unknown name gives id 0, which makes getDrawable throw, so the caller gets a
        // transparent GradientDrawable instead of an exception.
        val id = resources.getIdentifier(image, "drawable", packageName)
        ContextCompat.getDrawable(this,id)
    } catch (e: Exception) {
        GradientDrawable().from(Color.TRANSPARENT)
    }
}




fun Context.openUrl(url: String) {
    // Failures such as no app able to handle the URL are ignored with no message to the user.
    try {
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(i)
    } catch (ignore: Exception) {
    }
}

fun Context.sendSupportMail() {
    try {
        // Only the version name is used, to tag the mail subject.
        val pInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        // ACTION_SENDTO with a "mailto:" URI limits the chooser to email apps.
        val i = Intent(Intent.ACTION_SENDTO)
        i.data = Uri.parse("mailto:")
        i.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf("support@mail.example")
        )
        i.putExtra(
            Intent.EXTRA_SUBJECT,
            "Thumbnail Maker | Version : " + pInfo.versionName + " | Android"
        )
        i.putExtra(Intent.EXTRA_TEXT, "Enter Your Problem Below: \n")
        startActivity(Intent.createChooser(i, "Send Support Message"))
    } catch (e: Exception) {
        // Any failure, including no email app, is shown to the user as the raw exception message.
        Toast.makeText(this, "" + e.message, Toast.LENGTH_SHORT).show()
    }
}

/**
 * A null title shows no title. Both buttons are always added; a null listener just closes the
 * dialog on click.
 */
fun Context.showAlert(
    title: String? = null,
    message: String,
    positiveButton: String = resources.getString(R.string.ok),
    positiveButtonListener: (() -> Unit)? = null,
    negativeButton: String = resources.getString(R.string.cancel),
    negativeButtonListener: (() -> Unit)? = null,
) {
    val dialog = AlertDialog.Builder(this)
    dialog.setTitle(title)
    dialog.setMessage(message)
    dialog.setPositiveButton(positiveButton) {_,_->
        positiveButtonListener?.invoke()
    }
    dialog.setNegativeButton(negativeButton) {_,_->
        negativeButtonListener?.invoke()
    }
    dialog.show()
}

/**
 * The check fails (returns false) when the asset folder cannot be listed. It propagates the
 * IOException that listing the folder can throw.
 */
@Throws(IOException::class)
fun Context.checkAssetExists(path: String, name: String): Boolean {
    val list = assets.list(path) ?: return false
    return ArrayList(list.asList()).contains(name)
}

/**
 * An empty name short-circuits to false. Otherwise it checks a file on disk, not an asset: path
 * "fonts" and name "a.ttf" check storagePath/fonts/a.ttf.
 */
fun Context.checkFontExists(path: String, name: String): Boolean {
    if (name.isEmpty()) {
        return false
    } else {
        val tmp = File(Properties.storagePath, "/" + path + "/" + name)
        return tmp.exists()
    }
}

fun Context.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun Context.startEditing(model: TemplateViewModel) {
    try {
        // The model is handed to EditingActivity through the shared Constants.templateModel field
        // rather than intent extras. The let only starts the activity if that field is non-null
        // after assignment, and any failure to start it is swallowed.
        Constants.templateModel =model;
        Constants.templateModel?.let {
            startActivity(Intent(this, EditingActivity::class.java))
        }
    } catch (e: Exception) {
    }
}

fun Context.launchShareIntent(uri:String){
    try {
        val uri = Uri.parse(uri)
        val shareIntent = Intent(Intent.ACTION_SEND)
        // The stream is always labeled image/png, whatever the URI points to.
        shareIntent.type = "image/png"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(shareIntent, "Share"))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The first match wins: the sale offer screen overrides everything; otherwise users whose country
 * is in premiumLocales get a subscription screen. For that subscription screen, the A/B flag picks
 * the variant. For example, sale off, country listed and A/B on gives PremiumActivityWSubsAB,
 * while an unlisted country gives PremiumActivity.
 */
fun Context.getPremiumIntent(): Intent {
    return if (Constants.isFridaySaleEnabled){
        Intent(this, PremiumActivityOffer::class.java)
    } else{
        if (Properties.premiumLocales.contains(Properties.userCountry)){
            if (Constants.premiumScreenABTesting){
                Intent(this, PremiumActivityWSubsAB::class.java)
            }else{
                Intent(this, PremiumActivityWSubs::class.java)
            }
        }
        else{
            Intent(this, PremiumActivity::class.java)
        }
    }
}
fun Context.startPremiumIntent() {
    startActivity(getPremiumIntent())
}

fun Context.showBackPressedDialog(
    positiveButtonListener: (() -> Unit)? = null,
    negativeButtonListener: (() -> Unit)? = null
) {
    try {
        val builder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        val v: View = inflater.inflate(R.layout.layout_go_back_dialog, null, false)
        builder.setView(v)
        val dialog = builder.create()
        // The three buttons map to different outcomes: notBtn runs the negative callback, saveBtn
        // runs the positive callback, and cancelBtn only closes the dialog.
        val notBtn: TextView = v.findViewById(R.id.notBtn)
        val cancelBtn: TextView = v.findViewById(R.id.cancelBtn)
        val saveBtn: TextView = v.findViewById(R.id.saveBtn)
        notBtn.setOnClickListener {
            dialog.dismiss()
            negativeButtonListener?.invoke()
        }
        saveBtn.setOnClickListener {
            dialog.dismiss()
            positiveButtonListener?.invoke()
        }
        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(true)
        // The transparent window background lets the inflated layout's own background and shape
        // show instead of the default dialog frame.
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}




/**
 * The buy button runs the positive callback and the video button runs the negative one. Unlike the
 * back-pressed dialog, inflating and wiring the views here is not wrapped in a try block.
 */
fun Context.showPremiumContentDialog(positiveButtonListener: (() -> Unit)? = null, negativeButtonListener: (() -> Unit)? = null) {
    val builder = AlertDialog.Builder(this)
    val inflater = LayoutInflater.from(this)
    val v: View = inflater.inflate(R.layout.layout_pro_content_dialog, null, false)
    builder.setView(v)
    val dialog = builder.create()
    val buyBtn: RelativeLayout = v.findViewById(R.id.buyBtn)
    val videoBtn: RelativeLayout = v.findViewById(R.id.videoBtn)
    try {
        // Wrapped in a try block so a failed cast or image load leaves the dialog usable without
        // the logo.
        val img: View = v.findViewById(R.id.logoImage)
        Glide.with(v).load(R.drawable.app_icon).into(img as AppCompatImageView)
    } catch (ignore: Exception) {
    }
    videoBtn.setOnClickListener {
        dialog.dismiss()
        negativeButtonListener?.invoke()
    }
    buyBtn.setOnClickListener {
        dialog.dismiss()
        positiveButtonListener?.invoke()
    }
    dialog.setCancelable(true)
    try {
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.showRateUsDialog(force: Boolean = false) {
    val localStorage = LocalStorage(this)
    // Once the user has rated, the dialog is skipped unless force is true; the quit dialog's rate
    // button passes true.
    if (localStorage.getBoolean(Properties.hasUserRated_Key) && !force) return
    val builder = AlertDialog.Builder(this)
    val inflater = LayoutInflater.from(this)
    val view: View = inflater.inflate(R.layout.layout_rating_dialog, null, false)
    builder.setView(view)
    val dialog = builder.create()
    val ratingBar  = view.findViewById<RatingBar>(R.id.ratingBar)
    val empty = view.findViewById<TextView>(R.id.emptyStarsText)
    // Layer 0 of the star drawable gets one tint and layers 1 and 2 share another. This relies on
    // the rating bar's progress drawable being a LayerDrawable with at least three layers,
    // otherwise the cast or getDrawable throws.
    val stars: LayerDrawable = ratingBar.progressDrawable as LayerDrawable
    stars.getDrawable(2).setColorFilter(Color.parseColor("#FCC201"), PorterDuff.Mode.SRC_ATOP)
    stars.getDrawable(1).setColorFilter(Color.parseColor("#FCC201"), PorterDuff.Mode.SRC_ATOP)
    stars.getDrawable(0).setColorFilter(Color.parseColor("#cfcfcf"), PorterDuff.Mode.SRC_ATOP)

    // Any change to the rating hides the prompt that asks the user to pick stars.
    ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, _, _ ->
        try {
            empty.visibility = View.GONE
        } catch (ignore: Exception) {
        }
    }
    val notReally = view.findViewById<TextView>(R.id.notReallyLayoutBtn)
    // Dismissing here does not store the rated flag, so the dialog can appear again next time.
    notReally.setOnClickListener { dialog.dismiss() }
    val ok: TextView = view.findViewById(R.id.yesRatingDialog)
    ok.setOnClickListener {
        // Confirming with no stars selected only shows the prompt and keeps the dialog open.
        if (ratingBar.rating == 0f) {
            empty.visibility = View.VISIBLE
            return@setOnClickListener
        }
        empty.visibility = View.GONE
        // Ratings of 3 or more go to the store listing, so 3 opens it while 2.5 takes the else
        // branch. Both branches store the rated flag.
        if (ratingBar.rating >= 3) {
            try {
                Toast.makeText(this, "Please Rate us On Play Store Too. Thank You.", Toast.LENGTH_SHORT).show()
                val uri = Uri.parse("market://details?id=" + packageName)
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    // If no app handles the market URI, the web listing is opened instead.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))
                } finally {
                    localStorage.putBoolean(Properties.hasUserRated_Key,true)
                    dialog.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                Toast.makeText(this, "Thank You For Your Rating. Your Rating is Submitted to the Play Store.", Toast.LENGTH_SHORT).show()
                localStorage.putBoolean(Properties.hasUserRated_Key,true)
                dialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    dialog.setCancelable(true)
    try {
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.showAppQuitDialog(yesButtonListener: () -> Unit) {
    try {
        val builder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        val v: View = inflater.inflate(R.layout.layout_dialog_close_app, null, false)

        builder.setView(v)
        val dialog = builder.create()
        val yesBtn: TextView = v.findViewById(R.id.yesBtn)
        val cancelBtn: TextView = v.findViewById(R.id.cancelBtn)
        val rateBtn: TextView = v.findViewById(R.id.rateBtn)
        // Any views left in the ad container are removed before a new banner is added.
        val container: ConstraintLayout = v.findViewById(R.id.adView)
        container.removeAllViews()
        // The banner needs an Activity, so it is only added when the container's context is one;
        // otherwise the dialog shows without an ad.
        val activity: Activity? = container.context as? Activity

        activity?.let {
            val bannerView = BannerView(
                activity,
                "Banner_Android",
                UnityBannerSize(468, 60)
            )
            bannerView.layoutParams = container.generateLayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                8.toPx(),
                8.toPx(),
                8.toPx(),
                8.toPx(),
            )
            container.addView(bannerView)
            // The banner is attached to the container before load is called.
            bannerView.load()
        }
        yesBtn.setOnClickListener {
            dialog.dismiss()
            yesButtonListener()
        }

        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
        rateBtn.setOnClickListener {
            dialog.dismiss()
            // Forces the rating dialog even if the user has already rated.
            showRateUsDialog(true)
        }

        dialog.setCancelable(true)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.showBackPressedInBgEraser(
    positiveButtonListener: (() -> Unit)? = null,
    negativeButtonListener: (() -> Unit)? = null
) {
    val builder = AlertDialog.Builder(this)
    val inflater = LayoutInflater.from(this)
    val v = inflater.inflate(R.layout.layout_go_back_bg_eraser_dialog, null, false)
    builder.setView(v)
    val dialog = builder.create()
    val discardChanges: TextView = v.findViewById(R.id.discardChanges)
    val cancelBtn: TextView = v.findViewById(R.id.cancelBtn)

    // Only the discard button runs a callback; the cancel button just closes the dialog.
    discardChanges.setOnClickListener {
        dialog.dismiss()
        positiveButtonListener?.invoke()
    }

    cancelBtn.setOnClickListener { dialog.dismiss() }
    dialog.setCancelable(true)
    try {
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun View.hideKeyboard() {
    // Uses this view's window token, so the call should come from a view attached to the window
    // that holds the keyboard focus.
    val inputMethodManager: InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(this.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
}
