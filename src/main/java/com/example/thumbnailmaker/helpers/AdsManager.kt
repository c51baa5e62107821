package com.example.thumbnailmaker.helpers

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * One shared instance holds the loaded ads, so an ad loaded on one screen can be shown from
 * another.
 */
class AdsManager {
    companion object{
        val shared = AdsManager()
    }


    private val rewardAdID:String = "YOUR_REWARD_AD_UNIT_ID"
    private val interstitialAdID:String = "YOUR_INTERSTITIAL_AD_UNIT_ID"

    var mInterstitialAd: InterstitialAd? = null
    var mRewardedAd: RewardedAd? = null
    /**
     * Both counters use a strict less-than, so a limit of 3 allows shows at counts 0, 1 and 2,
     * which is three rewarded ads.
     */
    private fun getRewardCondition(context: Context):Boolean{
        // both limits are checked before combining the results
        val withinSessionLimit = MyApplication.sessionRewardAdCounter < AdConfig.rewardAdSessionLimit
        val myLocalStorage = LocalStorage(context = context)
        val withinDailyLimit = myLocalStorage.getDailyRewardAdCounter() < AdConfig.rewardAdDailyLimit
        return withinSessionLimit && withinDailyLimit
    }
    /**
     * True from a successful load until the ad is dismissed or fails to show.
     */
    fun isRewardLoaded():Boolean{
        return mRewardedAd != null
    }
    fun loadInterstitialAd(context: Context){

        val interstitialAdRequest: AdRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, interstitialAdID, interstitialAdRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(p0: LoadAdError) {
                super.onAdFailedToLoad(p0)
                mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                super.onAdLoaded(interstitialAd)
                mInterstitialAd = interstitialAd
            }
        })

    }

    fun loadRewardAd(context: Context){
        val adRequest: AdRequest = AdRequest.Builder().build()
        RewardedAd.load(context, rewardAdID, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                mRewardedAd = null
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                super.onAdLoaded(rewardedAd)
                mRewardedAd = rewardedAd
            }
        })
    }

    fun showInterstitial(activity: Activity, fromUnlock: Boolean = false, listener: (Boolean) -> Unit) {
        if (Constants.isPremiumUser()) {
            listener(true) // Premium user: no ad, proceed
            return
        }

        // A loaded ad is used once and then reloaded after dismissal.
        if (mInterstitialAd!=null) {
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // An ad that can't be shown is dropped and answered like one not loaded.
                    mInterstitialAd = null
                    callbackResult(fromUnlock, listener)
                }
                override fun onAdShowedFullScreenContent() {}
                override fun onAdDismissedFullScreenContent() {
                    listener(true) // Ad shown successfully
                    mInterstitialAd = null
                    loadInterstitialAd(activity)
                }
            }
            mInterstitialAd?.show(activity)
        } else {
            // The reload runs in the background; the listener is answered now without waiting for
            // it.
            loadInterstitialAd(activity)
            //for unlocking content the config decides whether to continue, in other scenarios always continue
            callbackResult(fromUnlock, listener)
        }
    }

    private fun callbackResult(fromUnlock: Boolean, listener: (Boolean) -> Unit) {
        listener(if (fromUnlock) AdConfig.continueAfterInterstitialAdNotLoaded else true)
    }

    fun showRewardAd(activity: Activity, listener: (Boolean) -> Unit) {
        if (Constants.isPremiumUser()) {
            listener(true) // No ad for premium
            return
        }

        var rewardEarned = false
        if (mRewardedAd!=null) {
            mRewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // An ad that can't be shown is dropped and answered like one not loaded.
                    mRewardedAd = null
                    listener(AdConfig.continueAfterRewardAdNotLoaded)
                }
                override fun onAdShowedFullScreenContent() {
                    // Both counters go up when the ad shows, not when a reward is earned.
                    MyApplication.sessionRewardAdCounter+=1
                    LocalStorage(activity).updateDailyRewardAdCounter()
                }
                override fun onAdDismissedFullScreenContent() {
                    listener(rewardEarned) // Return reward status after user dismisses
                    mRewardedAd = null
                    loadRewardAd(activity)
                }
            }

            // The reward callback only sets the flag, and the listener reads it on dismissal, so
            // closing the ad before the reward yields false.
            mRewardedAd?.show(activity) { rewardEarned = true }
        }else{
            listener(AdConfig.continueAfterRewardAdNotLoaded)
        }
    }
    fun showUnlockAd(reward: Boolean, activity: Activity, listener: (Boolean) -> Unit) {
        // The rewarded path needs all three checks. Otherwise the interstitial runs with
        // fromUnlock set, so AdConfig decides the result when no interstitial is loaded.
        if (reward && getRewardCondition(activity) && isRewardLoaded()) {
            // Show Reward Ad
            showRewardAd(activity) { result ->
                listener(result)
            }
        } else {
            // Show Interstitial when reward ad is not available or not applicable
            showInterstitial(activity = activity, fromUnlock = true) { result ->
                listener(result)
            }
        }
    }
}
