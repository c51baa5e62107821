package com.example.thumbnailmaker.helpers

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

/**
 * Every screen starts in the language stored under LocalStorage.islanguage.
 */
open class BaseActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.setNewLocale(newBase))
    }
}
