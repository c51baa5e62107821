/*
 * Holds one premium package as a row shows it, with display strings, a selection flag that has no
 * default and must be passed, and a numeric price; Serializable.
 */
package com.example.thumbnailmaker.ui.Premium.model

import java.io.Serializable

data class PremiumPackageModel(
    var price: String = "",
    var isSelected: Boolean,
    var packageName: String = "",
    var packageType: String = "",
    var packageSpan: String? = null,
    var packagePriceInDigits: Long? = 100L,
    var priceCurrencyCode: String? = ""
) : Serializable
