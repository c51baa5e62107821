/*
 * Central values: shared-preference key names and file name, outside links, storage paths under
 * the app's external files directory, the device country, a list of time zone IDs, and two mutable
 * values. The object initializes on first access and reads MyApplication.instance then, so it must
 * not be touched before Application.onCreate has run.
 */
package com.example.thumbnailmaker.helpers

import java.util.Locale

object Properties {
    const val appOpenedAfterSaving_Key = "AppOpenedAfterSavingKey"
    const val hasUserRated_Key = "HasUserRatedKey"
    const val ratingDialogShownCount = "RatingDialogShownCount"
    const val userCountry_Key = "UserCountryKey"
    const val appStartedCount_Key = "AppStartedCount"
    const val proKey: String = "proKey"
    const val thumbnailSaved_Key = "ThumbnailSavedKey"
    const val appOpened_Key = "AppOpenedKey"
    const val prefFileName = "shared"
    const val twitterUrl = "https://twitter.com/ExampleAccount"
    const val privacyPolicyUrl = "https://thumbnailmaker.example/privacy.html"
    const val termsOfServiceUrl = "https://thumbnailmaker.example/terms-of-use"
    val storagePath = "${MyApplication.instance.applicationContext.getExternalFilesDir(null)}/Thumbnail"
    val modelStoragePath = "${MyApplication.instance.applicationContext.getExternalFilesDir(null)}"
    var userCountry: String = Locale.getDefault().country
    /**
     * Entries are time zone IDs grouped by region, not country codes like userCountry.
     */
    val premiumLocales = mutableListOf(
        //EUROPE
        "Europe/Berlin",
        //AUSTRALIA
        "Australia/Perth", "Australia/Eucla", "Australia/Adelaide", "Australia/Darwin", "Australia/Brisbane", "Australia/Sydney", "Australia/Lord_Howe",
        "Pacific/Honolulu", "America/Adak", "America/Anchorage", "America/Metlakatla", "America/Los_Angeles", "America/Phoenix", "America/Denver", "America/Chicago", "America/New_York"
    )
    var lastOpenedBackgroundCategory = -1
}
