package com.example.thumbnailmaker.extensions

import android.content.Context
import android.content.Intent

/** The names some callers use for members of Context_Extensions.kt and View_Extensions.kt. */
fun getDebugVariant(): Boolean = debugVariant

val Context.premiumIntent: Intent
    get() = getPremiumIntent()

fun Context.isNetworkAvailable(): Boolean = isNetworkAvailable(this)
