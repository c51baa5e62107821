/*
 * Exposes ad load and show entry points in which the load methods have empty bodies and both
 * loaded checks return false. Each show method calls its callback synchronously: true for premium
 * users, and otherwise a value chosen by the fromUnlock or reward path.
 */
package com.example.thumbnailmaker.helpers.ads

import android.app.Activity
import android.content.Context
import com.example.thumbnailmaker.helpers.AdConfig
import com.example.thumbnailmaker.helpers.Constants

class AdmobAds {

    fun loadInterstitialAd(context: Context, onAdLoaded: ((Boolean) -> Unit)? = null) {

    }

    fun loadRewardAd(context: Context) {

    }

    fun showInterstitial(activity: Activity, fromUnlock: Boolean = false, isAdComplete: (Boolean) -> Unit) {
        if (Constants.isPremiumUser) {
            isAdComplete(true)
            return
        }
        // With fromUnlock true, AdConfig.continueAfterInterstitialAdNotLoaded decides whether the
        // caller may go on; with fromUnlock false, the result is always true.
        isAdComplete(if (fromUnlock) AdConfig.continueAfterInterstitialAdNotLoaded else true)
    }

    fun showRewardAd(activity: Activity, isAdComplete: (Boolean) -> Unit) {
        if (Constants.isPremiumUser) {
            isAdComplete(true)
            return
        }

        // For non-premium users, the result is always the AdConfig fallback flag for a reward ad
        // that did not load.
        isAdComplete(AdConfig.continueAfterRewardAdNotLoaded)
    }

    companion object {
        val shared = AdmobAds()
    }

    fun isInterstitialLoaded(): Boolean {
        return false
    }

    fun isRewardLoaded(): Boolean {
        return false
    }
}
