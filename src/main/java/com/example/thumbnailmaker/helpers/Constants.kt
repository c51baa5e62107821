/*
 * Keeps app-wide mutable state in one object: premium status, the background eraser model's
 * download status, paywall and ad switches and frequencies, and models handed between screens. The
 * values live only in memory, so each process starts from the defaults written here until code
 * assigns them. The string constants name screens and in-app product ids.
 */
package com.example.thumbnailmaker.helpers

import com.example.thumbnailmaker.ui.saving.model.SaveTemplateModel
import com.example.thumbnailmaker.ui.templates.model.TemplateViewModel

/**
 * Process-wide flags and keys. Remote-config values start at res/xml/remote_config_defaults.xml.
 * Where the code sets a flag under one name and reads it under another, the second name reads the
 * first one's value.
 */
object Constants {
    var isPremiumUser: Boolean = false

    /**
     * A Boolean property named isPremiumUser already gets a JVM getter isPremiumUser(), so this
     * function needs another JVM name to avoid a signature clash. Kotlin callers still write
     * isPremiumUser().
     */
    @JvmName("isPremiumUserFun")
    fun isPremiumUser(): Boolean = isPremiumUser

    /** "started", "done" or "error" (MainActivity.checkIfBgEraserModelExist). */
    var bgModelDownloaded: String = ""
    val isBgModelDownloaded: String get() = bgModelDownloaded

    var fridaySaleEnabled: Boolean = false
    val isFridaySaleEnabled: Boolean get() = fridaySaleEnabled

    var crossBtnEnabledOnPaywall: Boolean = true
    val isCrossBtnEnabledOnPaywall: Boolean get() = crossBtnEnabledOnPaywall
    var continueEnabledOnPaywall: Boolean = true
    val isContinueEnabledOnPaywall: Boolean get() = continueEnabledOnPaywall

    var premiumScreenABTesting: Boolean = false
    var subscriptionEnabled: Boolean = true
    var premiumScreenVariation: String = "A"
    /**
     * Defaults for ad and paywall frequencies, used until code assigns other values.
     */
    var interstitialAdFrequencyOnTemplateOpen: Long = 2
    var interstitialAdFrequencyOnTemplateSave: Long = 2
    var paywallfrequencyOnAppLaunch: Long = 3
    var paywallfrequencyPremiumContry: Long = 2
    var backBtnAvailableOnPremiumScreen: Boolean = true

    /**
     * Null until assigned, so readers must handle the unset case.
     */
    var updateAppModel: UpdateAppModel? = null
    var templateModel: TemplateViewModel? = null
    var saveTemplateModel: SaveTemplateModel? = null

    const val WHICH_SCREEN_TO_SHOW = "WHICH_SCREEN_TO_SHOW"
    const val MAIN_SCREEN = "MAIN_SCREEN"
    const val CUSTOM_SCREEN = "CUSTOM_SCREEN"
    const val DRAFTS_SCREEN = "DRAFTS_SCREEN"
    const val FAVOURITE_SCREEN = "FAVOURITE_SCREEN"
    const val COVER_MAKER = "COVER_MAKER"
    const val YOUTUBE_STORIES = "YOUTUBE_STORIES"
    const val YOUTUBE_POSTS = "YOUTUBE_POSTS"

    const val ONETIME_ID = "thumbnailmaker.onetime"
    const val ONETIME_PREMIUM_ID = "thumbnailmaker.onetime.premium"
    const val ONETIME_SALE_ID = "thumbnailmaker.onetime.sale"
    const val WEEKLY_SUB_ID = "thumbnailmaker.weekly"
    const val MONTHLY_SUB_ID = "thumbnailmaker.monthly"
    const val YEARLY_SUB_ID = "thumbnailmaker.yearly"
}
