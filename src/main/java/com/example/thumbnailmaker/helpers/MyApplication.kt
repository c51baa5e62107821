package com.example.thumbnailmaker.helpers

import android.app.Application
import com.google.firebase.FirebaseApp

/**
 * File-private, so the same name declared in another file does not clash.
 */
private const val LOG_TAG = "AppOpenAdManager"

class MyApplication : Application() {

    companion object {
        lateinit var instance: MyApplication

        /** Ads shown in this process; they start again at 0 with each launch. */
        var sessionRewardAdCounter: Int = 0
        var sessionInterstitialAdCounter: Int = 0
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        FirebaseApp.initializeApp(this)
    }
}
