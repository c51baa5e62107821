/*
 * Routes ad requests across providers with fallbacks and with session and daily caps. showUnlockAd
 * is the entry point. For a reward request it tries a reward ad while reward caps allow. Otherwise
 * it tries an interstitial while interstitial caps allow, and otherwise it reports false. A
 * non-reward request goes straight to the interstitial check. Reward ads come from UnityAdClass,
 * and a reward that does not complete falls back to showInterstitial. Interstitials try
 * UnityAdClass first and then FacebookAds. After every Unity show attempt, the same ad type is
 * reloaded before the result is passed on. The loaded checks are delegated to AdmobAds.
 */
package com.example.thumbnailmaker.helpers.ads

import android.app.Activity
import android.content.Context
import com.example.thumbnailmaker.helpers.AdConfig
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.helpers.MyApplication

class AdsManager {

    companion object {
        val shared = AdsManager()
    }

    /**
     * Both counts must be under their limits. For example, with a session limit of 3 and a session
     * counter of 3, the result is false however low the daily count is.
     */
    private fun getInterstitialCondition(context: Context): Boolean {
        return MyApplication.sessionInterstitialAdCounter < AdConfig.interstitialAdSessionLimit &&
                LocalStorage(context).getDailyInterstitialAdCounter() < AdConfig.interstitialAdDailyLimit
    }

    private fun getRewardCondition(context: Context): Boolean {
        return MyApplication.sessionRewardAdCounter < AdConfig.rewardAdSessionLimit &&
                LocalStorage(context).getDailyRewardAdCounter() < AdConfig.rewardAdDailyLimit
    }

    private fun showRewardAd(activity: Activity,isAdComplete: (Boolean) -> Unit) {
        // The reward ad is reloaded after every show attempt, whatever the outcome, so a later
        // unlock has one ready.
        UnityAdClass.shared.showRewardAd(activity) { isComplete ->
            loadRewardAd()

            if (isComplete) {
                isAdComplete(true)
            } else {
                // This fallback interstitial does not recheck the interstitial caps.
                showInterstitial(activity,true) { isAdActionComplete ->
                    isAdComplete(isAdActionComplete)
                }
            }
        }
    }

    fun isInterstitialLoaded(): Boolean {
        return AdmobAds.shared.isInterstitialLoaded()
    }

    fun isRewardLoaded(): Boolean {
        return AdmobAds.shared.isRewardLoaded()
    }

    fun loadInterstitialAd(context: Context) {
        // Facebook loads only when Unity reports that its interstitial failed to load.
        UnityAdClass.shared.loadInterstitialAd {
            if (!it) {
                FacebookAds.shared.loadInterstitialAd(context)
            }
        }
    }

    fun loadRewardAd() {
        UnityAdClass.shared.loadRewardAd()
    }

    fun showInterstitial(activity: Activity, fromUnlock: Boolean = false, isAdComplete: (Boolean) -> Unit) {
        // The activity doubles as the Context for the reload that follows each show attempt.
        UnityAdClass.shared.showInterstitial(activity, fromUnlock) { isComplete ->
            loadInterstitialAd(activity)

            if (isComplete) {
                isAdComplete(true)
            } else {
                // Facebook is asked only after Unity reports failure, and its result becomes the
                // final answer.
                FacebookAds.shared.showInterstitial(fromUnlock) { isFacebookComplete ->
                    isAdComplete(isFacebookComplete)
                }
            }
        }
    }

    fun showUnlockAd(reward: Boolean,activity: Activity, isAdComplete: (Boolean) -> Unit) {
        if (reward) {
            if (getRewardCondition(activity)) {
                showRewardAd(activity) { isRewardAdComplete ->
                    isAdComplete(isRewardAdComplete)
                }
            } else if (getInterstitialCondition(activity)) {
                showInterstitial(activity,true) { isInterstitialAdComplete ->
                    isAdComplete(isInterstitialAdComplete)
                }
            } else {
                // When both sets of caps are used up, the caller gets false without any ad being
                // shown.
                isAdComplete(false)
            }
        } else if (getInterstitialCondition(activity)) {
            showInterstitial(activity,true) { isInterstitialAdComplete ->
                isAdComplete(isInterstitialAdComplete)
            }
        } else {
            isAdComplete(false)
        }
    }
}
