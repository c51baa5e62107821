/*
 * Holds one Audience Network interstitial and shows it when it is ready; otherwise it answers the
 * caller at once. loadInterstitialAd has to run before showInterstitial can show anything. The
 * callback passed to showInterstitial is kept in onDismissed and called with true when the ad is
 * dismissed. It is then cleared, so it fires only once per show.
 */
package com.example.thumbnailmaker.helpers.ads

import android.content.Context
import com.example.thumbnailmaker.helpers.AdConfig
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.helpers.MyApplication
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

/**
 * Audience Network interstitial, the last link of AdsManager's chain: with no ad loaded, the
 * result follows the same rule as AdmobAds (unlocks: AdConfig, otherwise true).
 */
class FacebookAds {

    companion object {
        val shared = FacebookAds()
        private const val interstitialId = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID"
    }

    private var interstitialAd: InterstitialAd? = null
    private var onDismissed: ((Boolean) -> Unit)? = null

    fun loadInterstitialAd(context: Context) {
        // The previous ad is destroyed before its reference is replaced by the new one.
        interstitialAd?.destroy()
        interstitialAd = InterstitialAd(context, interstitialId).apply {
            setAdListener(object : InterstitialAdListener {
                override fun onInterstitialDisplayed(ad: Ad?) {}
                override fun onInterstitialDismissed(ad: Ad?) {
                    onDismissed?.invoke(true)
                    onDismissed = null
                }
                override fun onError(ad: Ad?, error: AdError?) {}
                override fun onAdLoaded(ad: Ad?) {}
                override fun onAdClicked(ad: Ad?) {}
                override fun onLoggingImpression(ad: Ad?) {}
            })
            loadAd()
        }
    }

    fun showInterstitial(fromUnlock: Boolean, isAdComplete: (Boolean) -> Unit) {
        // Only reached after UnityAdClass, which already answers true for premium users.
        val ad = interstitialAd
        if (ad != null && ad.isAdLoaded && !ad.isAdInvalidated) {
            onDismissed = isAdComplete
            // Both counters go up before show(), so they count shows started, not shows finished.
            MyApplication.sessionInterstitialAdCounter += 1
            LocalStorage(MyApplication.instance).updateDailyInterstitialAdCounter()
            ad.show()
        } else {
            // With no ready ad, fromUnlock true returns
            // AdConfig.continueAfterInterstitialAdNotLoaded, and fromUnlock false returns true.
            isAdComplete(if (fromUnlock) AdConfig.continueAfterInterstitialAdNotLoaded else true)
        }
    }
}
