/*
 * Holds one slider image URL; the default lets Firebase getValue build it with no arguments.
 */
package com.example.thumbnailmaker.ui.Premium.model

import java.io.Serializable

data class PremiumSliderModel(val imgUrl: String = "") : Serializable
