/*
 * Runs the app's home screen inside a drawer layout and does start-up work from onCreate. That
 * work covers ad SDK and storage client setup, capturing the screen size into SizeUtils, the home
 * fragment, drawer menu wiring, font extraction and download on a background coroutine, and
 * anonymous Firebase sign-in. It also picks, at launch, between a rate-us prompt, the paywall and
 * an update dialog, and keeps a live listener on the "config" database node that copies remote
 * flags and limits into AdConfig and Constants. Fragments call sendData or sendDataFromHome to
 * toggle the drawer. onResume restarts the background-eraser model check on each return, and
 * onDestroy detaches the config listener.
 */
package com.example.thumbnailmaker

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider

import com.android.facebook.ads
import com.example.thumbnailmaker.data.FontDownloader
import com.example.thumbnailmaker.data.FontModel
import com.example.thumbnailmaker.databinding.ActivityMainBinding
import com.example.thumbnailmaker.extensions.getDebugVariant
import com.example.thumbnailmaker.extensions.getPremiumIntent
import com.example.thumbnailmaker.extensions.openUrl
import com.example.thumbnailmaker.extensions.sendSupportMail
import com.example.thumbnailmaker.extensions.showAppQuitDialog
import com.example.thumbnailmaker.extensions.showRateUsDialog
import com.example.thumbnailmaker.extensions.safeRemainder
import com.example.thumbnailmaker.helpers.AWSClient
import com.example.thumbnailmaker.helpers.AdConfig
import com.example.thumbnailmaker.helpers.BaseActivity
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.FileManager
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.helpers.LocaleManager
import com.example.thumbnailmaker.helpers.MixPanelClass
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.helpers.RemoteConfig
import com.example.thumbnailmaker.helpers.UpdateAppModel
import com.example.thumbnailmaker.helpers.UpdateAppViewModel
import com.example.thumbnailmaker.helpers.ads.AdsManager
import com.example.thumbnailmaker.helpers.advanceNavView.Advance3DDrawerLayout
import com.example.thumbnailmaker.ui.home.HomeFragment
import com.example.thumbnailmaker.ui.main.MainContainerActivity
import com.example.thumbnailmaker.ui.main.MainFragment
import com.example.thumbnailmaker.ui.utils.SizeUtils
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.messaging.FirebaseMessaging
import com.unity3d.ads.UnityAds

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements both fragment callback interfaces, so MainFragment and HomeFragment can each open or
 * close the drawer through this activity.
 */
class MainActivity : BaseActivity(), MainFragment.SendCallback,HomeFragment.SendCallbackToHome {

    /**
     * Assigned in onCreate before any drawer or view access; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMainBinding

    /**
     * Built on first access, which happens from onCreate or later, when the activity is already a
     * usable context.
     */
    private val localStorage: LocalStorage by lazy { LocalStorage(this) }

    /**
     * Holds at most one update dialog; showUpdateModel and showAppUpdateDialog dismiss the current
     * one before another is created, so dialogs never stack.
     */
    private var updateDialog: Dialog?=null

    /**
     * Kept so onDestroy can remove this exact listener instance from the "config" reference; it
     * stays null until setupFirebaseKeys runs.
     */
    private var configListener: ValueEventListener? = null



    /**
     * The default back handling, which finishes the activity, runs only from the quit dialog's
     * callback, so a back press never leaves at once.
     */
    override fun onBackPressed() {
        showAppQuitDialog {
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hides the status bar for this window before the content view is set.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both ad SDKs are initialised here so later ad loads in setupFirebaseKeys have an
        // initialised SDK; the Unity call passes getDebugVariant() as its test-mode flag.
        AudienceNetworkAds.initialize(this);
        UnityAds.initialize(applicationContext, "5115683", getDebugVariant())

        AWSClient.shared.initClient(this)

        // getRealMetrics gives the full physical display size, system bars included; API 30 and up
        // read it from the activity's display, and older versions use the deprecated default
        // display.
        val displayMetrics = DisplayMetrics()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display?.getRealMetrics(displayMetrics)
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        }

        SizeUtils.screenWidth = displayMetrics.widthPixels
        SizeUtils.screenHeight = displayMetrics.heightPixels

        // post runs after the first layout pass, so screenHeight is then replaced by the root
        // view's measured height; code that reads SizeUtils before that sees the full display
        // height instead.
        binding.root.post {
            SizeUtils.screenHeight = binding.root.height
        }

        // replace puts a new HomeFragment in the container on every onCreate, including
        // re-creation after a theme or language change.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_view, HomeFragment.newInstance()).commit()
        // Drawer wiring needs binding and the inflated views, so it has to come after
        // setContentView.
        onNavigationItemClick()
        extractFontsFromAssets()
        signUserUpIfNotAlready()

        setupPremiumRateUsDialog()
        getUserCountry()
        setupFirebaseKeys()
        RemoteConfig.shared.fetchConfig(this)
    }

    override fun onResume() {
        ads.get(this)
        super.onResume()
        // Runs on every resume, so the model check or download starts again each time this screen
        // returns to the front.
        checkIfBgEraserModelExist()
    }

    override fun onDestroy() {
        // Detaching stops the database from delivering more snapshots to this destroyed activity
        // and from keeping it referenced.
        configListener?.let { FirebaseDatabase.getInstance().getReference("config").removeEventListener(it) }
        super.onDestroy()
    }

    /**
     * On API 30 and up this opens the system all-files-access settings page for this package, and
     * the outcome returns through onActivityResult with the given request code; below 30 it asks
     * for the legacy read and write storage permissions, answered in onRequestPermissionsResult.
     */
    private fun askPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intent = Intent()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intent.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
            }
            val uri = Uri.fromParts("package", this.packageName, null)
            intent.data = uri
            startActivityForResult(intent, 1313)
        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), 1212
            )
        }
    }


    /**
     * Constants.bgModelDownloaded is a shared string status: it is set to "started" before the
     * call and later to "done" or "error". On success a broadcast with a custom action is sent so
     * receivers elsewhere can react. Progress updates are ignored.
     */
    private fun checkIfBgEraserModelExist() {
        Constants.bgModelDownloaded = "started"
        FileManager.shared.checkIfBgEraserFileExistsOrDownload(object :
            FileManager.StorageFileListener {
            override fun onCompletion(success: Boolean) {
                if (success) {
                    Constants.bgModelDownloaded = "done"
                    val broadCastIntent = Intent()
                    broadCastIntent.action = "com.example.broadcast.MY_NOTIFICATION"
                    sendBroadcast(broadCastIntent)
                } else {
                    Constants.bgModelDownloaded = "error"
                }
            }

            override fun onProgress(progress: Long) {
            }

            override fun onError(title: String, message: String) {
                Constants.bgModelDownloaded = "error"
            }

        }, this)


    }

    /**
     * Matches the branches in askPermission: API 30 and up check all-files access, while older
     * versions check only the write permission, not the read one.
     */
    private fun checkPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            val result =
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return result == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Closes the left drawer only if it is open, so calling it from any click handler is harmless.
     */
    private fun closeDrawer() {
        if (binding.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            binding.drawerLayout.closeDrawer(Gravity.LEFT)
        }
    }


    /**
     * Runs on the IO dispatcher in a scope created here and not cancelled by this class. The first
     * run extracts bundled fonts and then downloads the missing ones. Later runs skip extraction.
     * If extraction reports false, the stored flag stays false and the next launch extracts again.
     */
    private fun extractFontsFromAssets() {
        CoroutineScope(Dispatchers.IO).launch {
            if (!localStorage.getBoolean("fontsExtracted")) {
                // Download waits for the extraction callback, so fonts already extracted are
                // marked as existing before the missing list is built.
                FontDownloader().extractFontsFromAssets(this@MainActivity){
                    localStorage.putBoolean("fontsExtracted", it)
                    val list = FontModel.load(false)
                    // Drops every font whose exists is true, leaving only those that still need
                    // downloading.
                    list.removeAll { it.exists}
                    FontDownloader().downloadFonts(this@MainActivity, list)
                }
            } else {
                val list = FontModel.load(false)
                list.removeAll { it.exists}
                FontDownloader().downloadFonts(this@MainActivity, list)
            }
        }
    }

    /**
     * Returns 1 for the rate-us prompt and 2 otherwise. Because && short-circuits,
     * getIncrementedValue runs only when the earlier conditions hold. Example for the second rule:
     * a thumbnail was saved and the appOpened value is 8, so 8 % 4 == 0 returns 1; with 9 it falls
     * through to 2.
     */
    private fun getDialogToShow(): Int {
        // First rule: the launch intent carries no thumbnailSaved extra, a thumbnail was saved
        // before, and the counter after saving is exactly 1.
        if (!intent.hasExtra(Properties.thumbnailSaved_Key) && localStorage.getBoolean(Properties.thumbnailSaved_Key) && localStorage.getIncrementedValue(
                Properties.appOpenedAfterSaving_Key) == 1
        ) {
            //Show Rate us dialog
            return 1
        }

        if (localStorage.getBoolean(Properties.thumbnailSaved_Key) && localStorage.getIncrementedValue(
                Properties.appOpened_Key) % 4 == 0
        ) {
            //Show Rate us dialog
            return 1
        }

        return 2
    }

    private fun getUserCountry() {
    }

    /**
     * Maps the stored language code to its row in the picker's singleItems array, so the two
     * orders must match. Example: "ru" gives 5, which is "Russian". An empty or unknown code gives
     * 0, English.
     */
    private fun getIndexOfCurrentlySelectedLanguage(): Int {
        val selectedLanguage = localStorage.getString(LocalStorage.islanguage)
        return when (selectedLanguage) {
            "en" -> 0
            "ar" -> 1
            "zh" -> 2
            "pt" -> 3
            "fil" -> 4
            "ru" -> 5
            "tr" -> 6
            "th" -> 7
            "pl" -> 8
            "vi" -> 9
            "it" -> 10
            "es" -> 11
            "de" -> 12
            "fr" -> 13
            else -> 0
        }
    }


    /**
     * Sets the drawer's 3D look at the start edge: the main view scaled to 0.9, corner radius 35
     * and elevation 20. Then it wires every menu row.
     */
    private fun onNavigationItemClick() {
        val drawerLayout = findViewById<Advance3DDrawerLayout>(R.id.drawer_layout)
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        drawerLayout.setViewScale(Gravity.START, 0.9f)
        drawerLayout.setRadius(Gravity.START, 35f)
        drawerLayout.setViewElevation(Gravity.START, 20f)



        // The label names the mode the button switches to: light when dark is active, dark
        // otherwise.
        if (localStorage.currentTheme == LocalStorage.darkTheme){
            navigationView.findViewById<TextView>(R.id.themeTxtNavBar).text = resources.getString(R.string.light_mode)
        }else{
            navigationView.findViewById<TextView>(R.id.themeTxtNavBar).text = resources.getString(R.string.dark_mode)
        }

        // Saves the opposite theme and changes the night mode; AppCompat recreates started
        // activities when the mode actually changes, so onCreate runs again.
        navigationView.findViewById<LinearLayout>(R.id.changeThemeNavBtn).setOnClickListener {
            closeDrawer()

            if (localStorage.currentTheme == LocalStorage.darkTheme){
                localStorage.putString(LocalStorage.isTheme,LocalStorage.lightTheme)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }else{
                localStorage.putString(LocalStorage.isTheme,LocalStorage.darkTheme)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }

        }
        // Drafts and favourites both open MainContainerActivity; only the extra that picks the
        // screen differs.
        navigationView.findViewById<LinearLayout>(R.id.draftsNavBtn).setOnClickListener {
            closeDrawer()
            val intent = Intent(this, MainContainerActivity::class.java)
            intent.putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.DRAFTS_SCREEN)
            startActivity(intent)
        }
        navigationView.findViewById<LinearLayout>(R.id.favNavBtn).setOnClickListener {
            closeDrawer()
            val intent = Intent(this, MainContainerActivity::class.java)
            intent.putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.FAVOURITE_SCREEN)
            startActivity(intent)
        }
        // For premium users the tap does nothing, and the drawer stays open.
        navigationView.findViewById<LinearLayout>(R.id.upgradeToProNavBtn).setOnClickListener {
            if (Constants.isPremiumUser) return@setOnClickListener

            closeDrawer()
            startActivity(getPremiumIntent())
            overridePendingTransition(R.anim.slide_in_to_top, 0)
        }
        navigationView.findViewById<LinearLayout>(R.id.supportNavBtn).setOnClickListener {
            closeDrawer()
            sendSupportMail()
        }
        navigationView.findViewById<LinearLayout>(R.id.twitterIconNavBar).setOnClickListener {
            closeDrawer()
            openUrl("https://social.example/sampleapp")
        }
        navigationView.findViewById<LinearLayout>(R.id.rateUsNavBtn).setOnClickListener {
            closeDrawer()
            showRateUsDialog(true)
        }

        // Language picker: the selection is saved, the locale is applied, and MainActivity is
        // restarted so every screen reloads its resources.
        navigationView.findViewById<LinearLayout>(R.id.changeLanguageNavBtn).setOnClickListener {

            val singleItems = arrayOf(
                "English", "Arabic", "Chinese", "Portuguese",
                "Filipino", "Russian", "Turkish", "Thai", "Polish", "Vietnamese",
                "Italian", "Spanish", "German", "French")
            // Pre-selects the stored language; getIndexOfCurrentlySelectedLanguage must follow the
            // order of singleItems.
            val checkedItem = getIndexOfCurrentlySelectedLanguage()
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.extract_language))
            // Fires on a single tap, with no confirm step; the branch is picked by display name,
            // so names here must equal the strings in singleItems.
            builder.setSingleChoiceItems(singleItems, checkedItem) { dialogInterface, which ->
                when (singleItems[which]) {
                    "English" -> localStorage.putString(LocalStorage.islanguage, LocalStorage.english)
                    "Arabic" -> localStorage.putString(LocalStorage.islanguage, LocalStorage.arabic)
                    "German" -> {
                        localStorage.putString(LocalStorage.islanguage, LocalStorage.german)
                    }
                    "French" -> {
                        localStorage.putString(LocalStorage.islanguage, LocalStorage.french)
                    }
                    "Spanish" -> {
                        localStorage.putString(LocalStorage.islanguage, LocalStorage.spanish)
                    }
                    "Italian" -> {
                        localStorage.putString(LocalStorage.islanguage, LocalStorage.italian)
                    }
                    "Chinese" -> {
                        localStorage.putString(LocalStorage.islanguage, LocalStorage.chinese)
                    }
                    "Portuguese" -> {
                        localStorage.putString(LocalStorage.islanguage, LocalStorage.portuguese)
                    }
                    "Filipino" -> {
                        localStorage.putString(LocalStorage.islanguage, LocalStorage.filipino)
                    }
                    "Russian" -> {
                        localStorage.putString(LocalStorage.islanguage, LocalStorage.russian)
                    }
                    "Turkish" -> {
                        localStorage.putString(LocalStorage.islanguage, LocalStorage.turkish)
                    }
                    "Thai" -> {
                        localStorage.putString(LocalStorage.islanguage, LocalStorage.thai)
                    }
                    "Polish" -> {
                        localStorage.putString(LocalStorage.islanguage, LocalStorage.polish)
                    }
                    "Vietnamese" -> {
                        localStorage.putString(LocalStorage.islanguage, LocalStorage.vietnamese)
                    }
                }
                // The restart uses CLEAR_TASK with NEW_TASK, which removes every activity in the
                // task and starts a fresh MainActivity, so no screen keeps the old language.
                LocaleManager.setNewLocale(this)
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                // Dismiss is wrapped because the activity is already finishing when it runs.
                try {
                    dialogInterface.dismiss()
                } catch (ex: Exception) {
                }
            }
            val alertDialog = builder.create()
            // The positive button is labelled with the cancel string and only closes the dialog,
            // leaving the language unchanged.
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                resources.getString(R.string.cancel)) { dialog, which ->
                alertDialog.dismiss()
            }
            alertDialog.show()
            // The drawer is closed after the dialog is shown, so the dialog appears over the
            // closing drawer.
            closeDrawer()
        }

    }

    /**
     * Maps the stored code to a Locale, writes a code back to storage in each branch, then sets
     * the JVM default locale and updates this activity's resource configuration. An empty stored
     * value is treated as English and saved. A code with no branch keeps the device's default
     * locale.
     */
    private fun setDefaultLanguage() {
        var locale = Locale.getDefault()
        Log.v("defaultLanguageCheck__", "Before Locale:: $locale")
        Log.v("defaultLanguageCheck__", "Before LocaleApplied:: ${Locale.getDefault()}")
        when (localStorage.getString(LocalStorage.islanguage)) {
            "" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.english)
                locale = Locale("en")
            }
            "en" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.english)
                locale = Locale("en")
            }
            "ar" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.arabic)
                locale = Locale("ar")
            }
            "fr" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.russian)
                locale = Locale("fr")
            }
            "de" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.russian)
                locale = Locale("de")
            }
            "it" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.russian)
                locale = Locale("it")
            }
            "es" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.russian)
                locale = Locale("es")
            }
            "zh" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.chinese)
                locale = Locale("zh")
            }
            "pt" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.portuguese)
                locale = Locale("pt")
            }
            "fil" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.filipino)
                locale = Locale("fil")
            }
            "ru" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.russian)
                locale = Locale("ru")
            }
            "tr" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.turkish)
                locale = Locale("tr")
            }
            "th" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.russian)
                locale = Locale("th")
            }
            "pl" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.polish)
                locale = Locale("pl")
            }
            "vi" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.russian)
                locale = Locale("vi")
            }

        }

        Log.v("defaultLanguageCheck__", "After Locale:: $locale")

        Locale.setDefault(locale)
        val config = Configuration()
        // The layout direction comes from English, so it is left-to-right even when the locale is
        // Arabic.
        config.setLayoutDirection(java.util.Locale.ENGLISH)
        config.locale = locale
        resources.updateConfiguration(config, null)

        Log.v("defaultLanguageCheck__", "After LocaleApplied:: ${Locale.getDefault()}")
    }

    /**
     * Only "menu" does anything: it opens the left drawer when closed and closes it when open.
     * Other types, including "bottomBar", are ignored.
     */
    override fun sendData(type: String, visibility: Int?) {
        if (type == "menu") {
            if (!binding.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                binding.drawerLayout.openDrawer(Gravity.LEFT)
            } else {
                binding.drawerLayout.closeDrawer(Gravity.LEFT)
            }
        } else if (type == "bottomBar") {
        }
    }

    /**
     * Same toggle as sendData for HomeFragment; a null or non-"menu" type does nothing.
     */
    override fun sendDataFromHome(type: String?, visibility: Int?) {
        Log.v("sendingCallback__", "In MainAct")
        if (type == "menu") {
            Log.v("sendingCallback__", "Type Menu")
            if (!binding.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                binding.drawerLayout.openDrawer(Gravity.LEFT)
            } else {
                binding.drawerLayout.closeDrawer(Gravity.LEFT)
            }
        }
    }

    /**
     * addValueEventListener fires once with the current data and again on every change, so these
     * settings update while this screen lives; onDestroy removes the listener.
     */
    private fun setupFirebaseKeys() {
        val database = FirebaseDatabase.getInstance()
        configListener = database.getReference("config").addValueEventListener(object :
            ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
            }

            override fun onDataChange(snapshot: DataSnapshot) {

                val androidConfig =  snapshot.child("android")
                val keys =  androidConfig.child("keys")

                // Each key is cast with as?, so a missing key or a value of another type keeps the
                // current AdConfig value.
                AdConfig.showUnlockDialog = keys.child("show_unlock_dialog").value as? Boolean ?: AdConfig.showUnlockDialog
                AdConfig.showHighResUnlockDialog = keys.child("show_high_res_unlock_dialog").value as? Boolean ?: AdConfig.showHighResUnlockDialog
                AdConfig.rewardAdEnabled = keys.child("reward_ad_enable").value as? Boolean ?: AdConfig.rewardAdEnabled
                AdConfig.continueAfterRewardAdNotLoaded = keys.child("continue_reward_ad_not_loaded").value as? Boolean ?: AdConfig.continueAfterRewardAdNotLoaded
                AdConfig.continueAfterInterstitialAdNotLoaded = keys.child("continue_interstitial_ad_not_loaded").value as? Boolean ?: AdConfig.continueAfterInterstitialAdNotLoaded
                // Realtime Database returns whole numbers as Long, hence the Long casts; a decimal
                // stored there comes back as Double, fails the cast, and leaves the limit
                // unchanged.
                AdConfig.rewardAdDailyLimit = keys.child("reward_ad_daily_limit").value as? Long ?: AdConfig.rewardAdDailyLimit
                AdConfig.rewardAdSessionLimit = keys.child("reward_ad_session_limit").value as? Long ?: AdConfig.rewardAdSessionLimit
                AdConfig.interstitialAdDailyLimit = keys.child("interstitial_ad_daily_limit").value as? Long ?: AdConfig.interstitialAdDailyLimit
                AdConfig.interstitialAdSessionLimit = keys.child("interstitial_ad_session_limit").value as? Long ?: AdConfig.interstitialAdSessionLimit
                // Unlike the AdConfig keys, this falls back to false, so removing the key turns
                // the sale off.
                Constants.fridaySaleEnabled = keys.child("friday_sale_enabled").value as? Boolean ?: false

                // Ads load only when ads_enabled is true, and every later snapshot with true
                // requests them again.
                val isEnable = keys.child("ads_enabled").value as? Boolean ?: false
                if (isEnable) {
                    AdsManager.shared.loadRewardAd()
                    AdsManager.shared.loadInterstitialAd(this@MainActivity)
                }
            }
        })
    }

    /**
     * Launch-time choice: a rate-us prompt if getDialogToShow returns 1; otherwise the paywall on
     * every freq-th start; otherwise the update-app check. Example with freq 3: a count of 6 gives
     * remainder 0, so the paywall shows; 7 goes to the update path.
     */
    private fun setupPremiumRateUsDialog() {
        val userBehavior = getDialogToShow()
        if (userBehavior == 1) {
            // Show rate us dialog
            showRateUsDialog()
        } else {
            // Users whose Properties.userCountry is in premiumLocales get their own paywall
            // frequency; everyone else uses the app-launch frequency.
            val freq = if (Properties.premiumLocales.contains(Properties.userCountry)) Constants.paywallfrequencyPremiumContry.toInt() else Constants.paywallfrequencyOnAppLaunch.toInt()
            if ((localStorage.getIncrementedValue(Properties.appStartedCount_Key).safeRemainder(freq).toInt())== 0) {

                // Premium users return here, so on that launch they get neither the paywall nor
                // the update check.
                if (Constants.isPremiumUser) return

                //open premium screen
                MixPanelClass.shared.premiumScreenAppearsOnAppLaunch("default")
                startActivity(getPremiumIntent())
                overridePendingTransition(R.anim.slide_in_to_top, 0)
            } else {

                // show update app dialog

                val packageInfo = packageManager.getPackageInfo(this.packageName, PackageManager.GET_ACTIVITIES);
                // The view model is scoped to this activity, and the observer is bound to its
                // lifecycle, so data arrives only while the activity is at least started.
                val updateAppDataViewModel =
                    ViewModelProvider(this).get(UpdateAppViewModel::class.java)
                // New data is shown when nothing is cached or when softUpdate, status or version
                // differ from the cached Constants.updateAppModel; identical data is ignored. The
                // cache is static, so it survives the restart after a language change.
                updateAppDataViewModel.getUpdateAppData().observe(this) { data ->
                    if (Constants.updateAppModel != null) {
                        if (Constants.updateAppModel?.softUpdate != data.softUpdate) {
                            showUpdateModel(data, this, packageInfo)
                        } else if (Constants.updateAppModel?.status != data.status) {
                            showUpdateModel(data, this, packageInfo)
                        } else if (Constants.updateAppModel?.version != data.version) {
                            showUpdateModel(data, this, packageInfo)
                        }
                    } else {
                        showUpdateModel(data, this, packageInfo)
                    }
                }
            }
        }
    }

    /**
     * Caches the data, dismisses any open update dialog, then shows one only when status is true
     * and the remote version string differs from the installed versionName. Example: "2.1" against
     * an installed "2.0" shows it. Any string mismatch counts, not only a higher version.
     */
    private fun showUpdateModel(data: UpdateAppModel, activity: MainActivity, packageInfo: PackageInfo) {
        Constants.updateAppModel = data
        activity.updateDialog?.dismiss()
        if (data.status && data.version != packageInfo.versionName) {
            activity.showAppUpdateDialog(data.softUpdate)
        }
    }

    /**
     * A soft update is cancelable and shows "not now". A forced update is not cancelable and hides
     * "not now", so only the update button closes it.
     */
    private fun showAppUpdateDialog(isSoftUpdate: Boolean) {
        try {
            updateDialog?.dismiss()
            updateDialog = null
        } catch (ex: Exception) {
        }
        val builder = AlertDialog.Builder(this)
        val view = LayoutInflater.from(this).inflate(R.layout.force_update_dialog, null, false)
        builder.setView(view)
        updateDialog = builder.create()
        updateDialog?.setCancelable(false)
        val notNowButton = view.findViewById<TextView>(R.id.notNowUpdateDialog)
        val updateButton = view.findViewById<TextView>(R.id.updateUpdateDialog)
        if (isSoftUpdate) {
            updateDialog?.setCancelable(true)
            notNowButton.visibility = View.VISIBLE
        } else {
            updateDialog?.setCancelable(false)
            notNowButton.visibility = View.GONE
        }

        notNowButton.setOnClickListener {
            updateDialog?.dismiss()
        }

        updateButton.setOnClickListener {
            // The market: scheme targets an installed store app; if no activity handles it, the
            // store's web page opens instead. The finally block dismisses the dialog either way.
            val uri = Uri.parse("market://details?id=$packageName")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            )
            try {
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))
                }
            } finally {
                updateDialog?.dismiss()
            }
        }
        try {
            // A transparent window background lets the layout's own shape show. The show call sits
            // inside try because it can throw while the activity is finishing.
            updateDialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            updateDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Acts only when there is no signed-in user. After anonymous sign-in succeeds it fetches the
     * messaging token, reports uid and token to MixPanelClass, and stores the token under
     * Users/Android/<uid>/token. A failure in either task stops the chain with nothing logged.
     * Users who are already signed in skip all of it, so the token is not stored again on later
     * launches.
     */
    private fun signUserUpIfNotAlready() {
        if (FirebaseAuth.getInstance().currentUser == null) {
            val auth = FirebaseAuth.getInstance()
            auth.signInAnonymously()
                .addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        FirebaseMessaging.getInstance().token.addOnCompleteListener(
                            OnCompleteListener { tokenTask ->
                                if (!tokenTask.isSuccessful) {
                                    return@OnCompleteListener
                                }

                                // Track user and token
                                MixPanelClass.shared.userSignedUp(
                                    FirebaseAuth.getInstance().currentUser!!.uid,
                                    tokenTask.result)

                                // Store the token under the user

                                FirebaseDatabase.getInstance().reference.child("Users")
                                    .child("Android")
                                    .child(FirebaseAuth.getInstance().currentUser!!.uid)
                                    .child("token")
                                    .setValue(tokenTask.result)
                            })
                    }
                }
        }
    }

}
