package com.example.thumbnailmaker.helpers

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleManager {
    /**
     * Applies the language stored under LocalStorage.islanguage (English when none) and returns a
     * context with it. The layout stays left to right, as in MainActivity.setDefaultLanguage.
     */
    fun setNewLocale(context: Context): Context {
        val code = LocalStorage(context).getString(LocalStorage.islanguage).ifEmpty { LocalStorage.english }
        val locale = Locale(code)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(Locale.ENGLISH)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
        return context.createConfigurationContext(config)
    }
}
