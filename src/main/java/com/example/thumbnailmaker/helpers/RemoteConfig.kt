/*
 * Configures Firebase Remote Config with a 1800-second minimum fetch interval and XML defaults,
 * then copies ten remote values into static fields of Constants. When the network is available,
 * the copy runs in the completion listener of fetchAndActivate, so Constants keeps its earlier
 * values until that fetch finishes. Offline, the copy runs at once from whatever values the
 * instance holds at that moment. The Context is used only to resolve key names from string
 * resources, and callers reach the method through the shared instance.
 */
package com.example.thumbnailmaker.helpers

import android.content.Context
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.extensions.isNetworkAvailable
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class RemoteConfig {

    companion object {
        /**
         * The class keeps no fields, so this instance is only a common access point.
         */
        val shared = RemoteConfig()
    }

    fun fetchConfig(context: Context) {

        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        // 1800 seconds is 30 minutes; a fetch inside that window is answered from the cached
        // values instead of the server.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(1800)
            .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        // Keys that have no fetched or activated value fall back to the entries in this XML
        // resource.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        if (context.isNetworkAvailable()) {

            // The listener ignores the task result, so it also runs after a failed fetch and then
            // copies the last activated or default values.
            firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { _ ->

                Constants.premiumScreenABTesting = firebaseRemoteConfig.getBoolean(context.resources.getString(R.string.premiumScreenABTesting))

                Constants.subscriptionEnabled = firebaseRemoteConfig.getBoolean(context.resources.getString(R.string.isSubscriptionEnabled))

                Constants.crossBtnEnabledOnPaywall = firebaseRemoteConfig.getBoolean(context.resources.getString(R.string.isCrossBtnEnabledOnPaywall))

                Constants.continueEnabledOnPaywall = firebaseRemoteConfig.getBoolean(context.resources.getString(R.string.isContinueEnabledOnPaywall))

                // Keys come from string resources, so each resource must match the key name used
                // in the console and in the defaults XML.
                Constants.interstitialAdFrequencyOnTemplateOpen = firebaseRemoteConfig.getLong(context.resources.getString(R.string.interstitialAdFrequencyOnTemplateOpen))

                Constants.interstitialAdFrequencyOnTemplateSave = firebaseRemoteConfig.getLong(context.resources.getString(R.string.interstitialAdFrequencyOnTemplateSave))

                Constants.paywallfrequencyOnAppLaunch = firebaseRemoteConfig.getLong(context.resources.getString(R.string.paywallfrequencyOnAppLaunch))

                Constants.paywallfrequencyPremiumContry = firebaseRemoteConfig.getLong(context.resources.getString(R.string.paywallfrequencyPremiumCountries))

                Constants.premiumScreenVariation = firebaseRemoteConfig.getString(context.resources.getString(R.string.premiumScreenVariation))

                Constants.backBtnAvailableOnPremiumScreen = firebaseRemoteConfig.getBoolean(context.resources.getString(R.string.backBtnAvailableOnPremiumScreen))


            }

        } else {

            // This list mirrors the online branch one for one, so a new key has to be added in
            // both places.
            Constants.premiumScreenABTesting = firebaseRemoteConfig.getBoolean(context.resources.getString(R.string.premiumScreenABTesting))

            Constants.subscriptionEnabled = firebaseRemoteConfig.getBoolean(context.resources.getString(R.string.isSubscriptionEnabled))

            Constants.crossBtnEnabledOnPaywall = firebaseRemoteConfig.getBoolean(context.resources.getString(R.string.isCrossBtnEnabledOnPaywall))

            Constants.continueEnabledOnPaywall = firebaseRemoteConfig.getBoolean(context.resources.getString(R.string.isContinueEnabledOnPaywall))

            Constants.interstitialAdFrequencyOnTemplateOpen = firebaseRemoteConfig.getLong(context.resources.getString(R.string.interstitialAdFrequencyOnTemplateOpen))

            Constants.interstitialAdFrequencyOnTemplateSave = firebaseRemoteConfig.getLong(context.resources.getString(R.string.interstitialAdFrequencyOnTemplateSave))

            Constants.paywallfrequencyOnAppLaunch = firebaseRemoteConfig.getLong(context.resources.getString(R.string.paywallfrequencyOnAppLaunch))

            Constants.paywallfrequencyPremiumContry = firebaseRemoteConfig.getLong(context.resources.getString(R.string.paywallfrequencyPremiumCountries))

            Constants.premiumScreenVariation = firebaseRemoteConfig.getString(context.resources.getString(R.string.premiumScreenVariation))

            Constants.backBtnAvailableOnPremiumScreen = firebaseRemoteConfig.getBoolean(context.resources.getString(R.string.backBtnAvailableOnPremiumScreen))

        }


    }

}
