package com.example.thumbnailmaker.helpers

import android.content.Context
import com.android.billingclient.api.ProductDetails
import com.example.thumbnailmaker.R

/**
 * More than one pricing phase is treated as a free trial ahead of the regular price.
 */
fun ProductDetails.PricingPhases.getContinueButtonTitle(context: Context): String {
    return if (this.pricingPhaseList.size > 1) {
        context.resources.getString(R.string.try_3_days_trial_free)
    } else {
        context.resources.getString(R.string.subscribe)
    }

}

/**
 * With several phases, index 1 is taken as the phase after the first. An empty list throws.
 */
fun ProductDetails.PricingPhases.getPricingPhase(): ProductDetails.PricingPhase {
    return if (this.pricingPhaseList.size > 1) {
        this.pricingPhaseList[1]

    } else {
        this.pricingPhaseList[0]
    }

}
