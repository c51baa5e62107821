/*
 * Process-wide ad settings held in mutable fields: feature flags, daily and per-session ad limits,
 * and SHOW_ADS, which PlayPurchases sets on the main thread to the opposite of premium status.
 */
package com.example.thumbnailmaker.helpers

import androidx.lifecycle.MutableLiveData

object AdConfig {
    var showHighResUnlockDialog = false
    var showUnlockDialog = false
    var rewardAdEnabled = true
    var continueAfterRewardAdNotLoaded = true
    var continueAfterInterstitialAdNotLoaded = true
    var rewardAdDailyLimit : Long = 12
    var rewardAdSessionLimit : Long = 2
    var interstitialAdDailyLimit : Long = 6
    var interstitialAdSessionLimit : Long = 3
    val SHOW_ADS = MutableLiveData<Boolean>()
}
