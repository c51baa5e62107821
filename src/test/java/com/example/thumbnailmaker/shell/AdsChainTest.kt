/*
 * Checks the results AdsManager.shared reports to callers of its unlock and interstitial paths for
 * premium users, for ads that are not loaded, and for reached session caps. Globals in Constants,
 * AdConfig and MyApplication are set per test and put back in reset. Callbacks store results in
 * local variables, so a null left in the list would mean that callback never ran.
 */
package com.example.thumbnailmaker.shell

import android.app.Activity
import com.example.thumbnailmaker.helpers.AdConfig
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.MyApplication
import com.example.thumbnailmaker.helpers.ads.AdsManager
import com.example.thumbnailmaker.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** helpers.ads.AdsManager's chain: Unity, then Facebook, within the session and daily caps. */
@RunWith(RobolectricTestRunner::class)
class AdsChainTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun reset() {
        Constants.isPremiumUser = false
        AdConfig.continueAfterInterstitialAdNotLoaded = true
        MyApplication.sessionRewardAdCounter = 0
        MyApplication.sessionInterstitialAdCounter = 0
    }

    /** Results the chain reports for an unlock and for a plain interstitial. */
    private fun results(): List<Boolean?> {
        var unlock: Boolean? = null
        var plain: Boolean? = null
        AdsManager.shared.loadRewardAd()
        AdsManager.shared.loadInterstitialAd(activity)
        // The condition is never true, so this waits out the full 200 limit, giving the ad loads
        // time to finish or fail.
        waitUntil(200) { false }
        AdsManager.shared.showUnlockAd(true, activity) { unlock = it }
        AdsManager.shared.showInterstitial(activity) { plain = it }
        waitUntil(200) { false }
        return listOf(unlock, plain)
    }

    @Test
    fun premiumUsersPassWithoutAds() {
        Constants.isPremiumUser = true
        assertEquals(listOf(true, true), results())
    }

    @Test
    fun noAdLoadedUnlockFollowsConfigOtherwiseContinues() {
        AdConfig.continueAfterInterstitialAdNotLoaded = false
        // With no ad loaded and the flag false, the unlock reports false, while the plain
        // interstitial still reports true.
        assertEquals(listOf(false, true), results())
    }

    @Test
    fun capsReachedUnlockFailsWithoutTryingAds() {
        MyApplication.sessionRewardAdCounter = AdConfig.rewardAdSessionLimit.toInt()
        MyApplication.sessionInterstitialAdCounter = AdConfig.interstitialAdSessionLimit.toInt()
        var unlock: Boolean? = null
        AdsManager.shared.showUnlockAd(true, activity) { unlock = it }
        // Read right after the call with no wait: at the caps the callback has already run with
        // false.
        assertEquals(false, unlock)
    }
}
