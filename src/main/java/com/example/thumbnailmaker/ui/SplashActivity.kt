/*
 * Shows a splash screen for about two seconds, then sends the user to onboarding or to the main
 * screen, depending on a stored flag. While it waits, onCreate applies the saved theme and reads
 * the cached premium flag from Room to turn ads on or off. When the device is online, it also asks
 * Play purchases for a fresh status. It subscribes to the Realtime Database "config" node to keep
 * the Friday sale flag current. The listener is kept in a field so onDestroy can unregister it,
 * and the Retry button restarts the activity, repeating the whole sequence.
 */
package com.example.thumbnailmaker.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDelegate
import com.example.thumbnailmaker.MainActivity
import com.example.thumbnailmaker.data.room.AppDatabase
import com.example.thumbnailmaker.databinding.ActivitySplashBinding
import com.example.thumbnailmaker.extensions.isNetworkAvailable
import com.example.thumbnailmaker.helpers.AdConfig
import com.example.thumbnailmaker.helpers.BaseActivity
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.helpers.PlayPurchases
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.ui.onBoarding.OnBoardingActivity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {
    lateinit var binding: ActivitySplashBinding
    /**
     * Lazy, so it is built on first use inside onCreate, once the activity can serve as its
     * context.
     */
    val localStorage: LocalStorage by lazy { LocalStorage(this) }
    private var configListener: ValueEventListener? = null


    /**
     * The stored onboarding flag picks the next screen, and finish removes the splash so Back does
     * not return to it.
     */
    private fun forwardUser() {
        if (localStorage.getBoolean(LocalStorage.isOnBoardingShown)) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        else {
            startActivity(Intent(this, OnBoardingActivity::class.java))
            finish()
        }
    }

    private fun getSubscriptionStatus() {
        // if data is already present in dataBase just use that for now !!
        CoroutineScope(Dispatchers.IO).launch {
            // Runs on the IO dispatcher because Room queries are not allowed on the main thread.
            val data = AppDatabase.getInstance(this@SplashActivity).daoPref().getPrefDataModel()
            Constants.isPremiumUser = data.isPremium
            // Switches back to Main before touching SHOW_ADS, so the ad flag is changed on the UI
            // thread.
            launch(Dispatchers.Main) {
                AdConfig.SHOW_ADS.value = !Constants.isPremiumUser
            }
        }
        if (isNetworkAvailable(this)) {
            // Nothing here reads the callback, and it runs alongside the Room read with no
            // ordering between them.
            PlayPurchases.shared.getCurrentPremiumStatus(this){
                // result is not used here
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)


        // Stores a time zone ID such as "America/New_York" as the user's country.
        Properties.userCountry = TimeZone.getDefault().id
        //set current theme
        val nightMode = localStorage.getCurrentTheme()
        Log.v("checkingTheme__", "Current:: $nightMode")
        // Only the exact light or dark value changes the mode; any other stored value keeps the
        // current default.
        if (nightMode == LocalStorage.lightTheme) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else if (nightMode == LocalStorage.darkTheme) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        Thread {
            try {
                Thread.sleep(2000)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // move TO NEXT SCREEN
                runOnUiThread {
                    // Starting the next activity has to happen on the UI thread, not the sleeping
                    // worker thread. Only the live splash forwards: a theme change recreates it and
                    // Retry replaces it, and their old threads end here.
                    if (!isFinishing && !isDestroyed) forwardUser()
                }
            }
        }.start()

        // Nothing waits for this, so the two-second forward happens whether or not the premium
        // lookup has finished.
        getSubscriptionStatus()

        // Starts a fresh splash instance, which repeats every onCreate step, including a new delay
        // and a new config listener.
        binding.retryBtnSplash.setOnClickListener {
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
            @Suppress("DEPRECATION")
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        val database = FirebaseDatabase.getInstance()
        val myRef = database.getReference("config")
        // The listener stays registered until onDestroy, so later config changes update
        // fridaySaleEnabled again. A missing or non-Boolean value gives false.
        configListener = myRef.addValueEventListener(object : ValueEventListener {
            // On cancel, fridaySaleEnabled keeps whatever value it last had.
            override fun onCancelled(error: DatabaseError) {

            }

            override fun onDataChange(snapshotOrigin: DataSnapshot) {
                // The flag is read from config/android/keys/friday_sale_enabled; child() gives an
                // empty snapshot for a missing node, so the chain does not throw.
                val data = snapshotOrigin.child("android").child("keys")
                val isFridayOfferEnabled = data.child("friday_sale_enabled").value as? Boolean
                Constants.fridaySaleEnabled = isFridayOfferEnabled ?: false
            }
        })
    }

    override fun onDestroy() {
        // The listener is removed from the same "config" reference it was added to, so a destroyed
        // splash stops updating the flag.
        configListener?.let { FirebaseDatabase.getInstance().getReference("config").removeEventListener(it) }
        super.onDestroy()
    }

}
