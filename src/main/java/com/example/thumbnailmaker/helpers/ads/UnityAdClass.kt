package com.example.thumbnailmaker.helpers.ads

import android.app.Activity
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.helpers.MyApplication
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

/**
 * Unity interstitial and rewarded ads. A show reports true only when the ad ran to its end, so
 * AdsManager can fall back to Facebook; premium users get true without an ad.
 */
class UnityAdClass {

    companion object {
        val shared = UnityAdClass()
        private const val interstitialId = "Interstitial_Android"
        private const val rewardId = "Rewarded_Android"
    }

    private var interstitialLoaded = false
    private var rewardLoaded = false

    fun loadInterstitialAd(onLoaded: (Boolean) -> Unit) {
        UnityAds.load(interstitialId, object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String) {
                interstitialLoaded = true
                onLoaded(true)
            }

            override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {
                interstitialLoaded = false
                onLoaded(false)
            }
        })
    }

    fun loadRewardAd() {
        UnityAds.load(rewardId, object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String) {
                rewardLoaded = true
            }

            override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {
                rewardLoaded = false
            }
        })
    }

    fun showInterstitial(activity: Activity, fromUnlock: Boolean, isAdComplete: (Boolean) -> Unit) {
        if (Constants.isPremiumUser) {
            isAdComplete(true)
            return
        }
        // Not loaded: false, and the Facebook fallback applies the fromUnlock rule.
        if (!interstitialLoaded) {
            isAdComplete(false)
            return
        }
        interstitialLoaded = false
        // The session and daily interstitial counters go up when a show starts.
        MyApplication.sessionInterstitialAdCounter += 1
        LocalStorage(activity).updateDailyInterstitialAdCounter()
        UnityAds.show(activity, interstitialId, showListener { isAdComplete(it) })
    }

    fun showRewardAd(activity: Activity, isAdComplete: (Boolean) -> Unit) {
        if (Constants.isPremiumUser) {
            isAdComplete(true)
            return
        }
        if (!rewardLoaded) {
            isAdComplete(false)
            return
        }
        rewardLoaded = false
        // The session and daily reward counters go up when a show starts.
        MyApplication.sessionRewardAdCounter += 1
        LocalStorage(activity).updateDailyRewardAdCounter()
        UnityAds.show(activity, rewardId, showListener { isAdComplete(it) })
    }

    /** true when the ad completed, false when it was skipped or failed to show. */
    private fun showListener(result: (Boolean) -> Unit) = object : IUnityAdsShowListener {
        override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String) {
            result(false)
        }

        override fun onUnityAdsShowStart(placementId: String) {}

        override fun onUnityAdsShowClick(placementId: String) {}

        override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
            result(state == UnityAds.UnityAdsShowCompletionState.COMPLETED)
        }
    }
}
