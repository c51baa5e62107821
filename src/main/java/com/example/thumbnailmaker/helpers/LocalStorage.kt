package com.example.thumbnailmaker.helpers

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Key-value settings in the SharedPreferences file Properties.prefFileName. A null context (a
 * detached fragment) falls back to the application context.
 */
class LocalStorage(context: Context?) {
    private val prefs = (context ?: MyApplication.instance)
        .getSharedPreferences(Properties.prefFileName, Context.MODE_PRIVATE)

    companion object {
        const val isTheme = "isTheme"
        const val darkTheme = "darkTheme"
        const val lightTheme = "lightTheme"
        const val isOnBoardingShown = "isOnBoardingShown"
        const val islanguage = "islanguage"

        const val english = "en"
        const val arabic = "ar"
        const val chinese = "zh"
        const val portuguese = "pt"
        const val filipino = "fil"
        const val russian = "ru"
        const val turkish = "tr"
        const val thai = "th"
        const val polish = "pl"
        const val vietnamese = "vi"
        const val italian = "it"
        const val spanish = "es"
        const val german = "de"
        const val french = "fr"

        private const val dailyRewardAdCounter = "dailyRewardAdCounter"
        private const val dailyInterstitialAdCounter = "dailyInterstitialAdCounter"
    }

    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    /** "" when unset. */
    fun getString(key: String): String = prefs.getString(key, "") ?: ""

    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    /** Adds one to the counter stored under key and returns the new value: 1 the first time. */
    fun getIncrementedValue(key: String): Int {
        val value = prefs.getInt(key, 0) + 1
        prefs.edit().putInt(key, value).apply()
        return value
    }

    /** The stored theme (darkTheme, lightTheme) or "" when none was chosen. */
    val currentTheme: String
        get() = getString(isTheme)

    @JvmName("currentThemeFun")
    fun getCurrentTheme(): String = currentTheme

    fun getDailyRewardAdCounter(): Int = getDailyCounter(dailyRewardAdCounter)

    fun updateDailyRewardAdCounter() = updateDailyCounter(dailyRewardAdCounter)

    fun getDailyInterstitialAdCounter(): Int = getDailyCounter(dailyInterstitialAdCounter)

    fun updateDailyInterstitialAdCounter() = updateDailyCounter(dailyInterstitialAdCounter)

    /** A counter counts for the day it was last raised on; on any other day it is 0. */
    private fun getDailyCounter(key: String): Int =
        if (prefs.getString(key + "Day", "") == today()) prefs.getInt(key, 0) else 0

    /** Raises a counter by one for today. */
    private fun updateDailyCounter(key: String) {
        prefs.edit().putInt(key, getDailyCounter(key) + 1).putString(key + "Day", today()).apply()
    }

    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
}
