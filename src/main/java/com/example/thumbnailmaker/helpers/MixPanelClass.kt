/*
 * Turns each named app event into one Log.i line under the tag "MixPanel", with the event's
 * properties written as key=value pairs after its name. Callers use the shared instance, and every
 * public method just forwards a fixed event name and its arguments to track.
 */
package com.example.thumbnailmaker.helpers

import android.util.Log

/**
 * Analytics events. No analytics SDK is linked, so each event is written to the log.
 */
class MixPanelClass {
    companion object {
        val shared = MixPanelClass()
        private const val TAG = "MixPanel"
    }

    /**
     * The line is the event name followed by a space-prefixed list, so track("draftSaved",
     * "category" to "Sports") logs "draftSaved category=Sports". With no properties, joinToString
     * still adds the prefix, so "viewingOnBoarding " ends with a space.
     */
    private fun track(event: String, vararg props: Pair<String, Any>) {
        Log.i(TAG, event + props.joinToString(prefix = " ") { "${it.first}=${it.second}" })
    }

    fun userSignedUp(uid: String, token: String) = track("userSignedUp", "uid" to uid, "token" to token)
    fun premiumScreenAppearsOnAppLaunch(screen: String) = track("premiumScreenAppearsOnAppLaunch", "screen" to screen)
    fun viewingOnBoarding() = track("viewingOnBoarding")
    fun homeButtonTapped(button: String) = track("homeButtonTapped", "button" to button)
    fun backgroundEraserTappedFromHomeScreen() = track("backgroundEraserTappedFromHomeScreen")
    fun popularCategoryTapped(category: String) = track("popularCategoryTapped", "category" to category)
    /**
     * Both flags default to false, so the logged line always carries all four properties.
     */
    fun searchPerformed(query: String, found: Boolean, fromTag: Boolean = false, fromHome: Boolean = false) =
        track("searchPerformed", "query" to query, "found" to found, "fromTag" to fromTag, "fromHome" to fromHome)
    fun planUpgraded() = track("planUpgraded")
    fun planUpgradedFromSale(sale: String) = track("planUpgradedFromSale", "sale" to sale)
    fun premiumScreenVisited(screen: String) = track("premiumScreenVisited", "screen" to screen)
    fun draftSaved(category: String) = track("draftSaved", "category" to category)
}
