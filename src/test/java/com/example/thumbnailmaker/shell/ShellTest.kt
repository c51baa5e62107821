/*
 * Drives the app's start-up under Robolectric, launching either from the launcher intent or
 * straight into MainActivity through StartFlow. Each test checks where the flow lands and what the
 * main screen, its drawer and its dialogs do. The state these tests touch lives outside the
 * activities: LocalStorage preferences, the Room preference row, Constants flags, remote config,
 * the default night mode and the default Locale. reset restores the flags, night mode and locale
 * after each test. Tests that change the database or remote config undo the change in finally
 * blocks.
 */
package com.example.thumbnailmaker.shell

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.MainActivity
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.StartFlow
import com.example.thumbnailmaker.app
import com.example.thumbnailmaker.extensions.getPremiumIntent
import com.example.thumbnailmaker.data.FontModel
import com.example.thumbnailmaker.data.room.AppDatabase
import com.example.thumbnailmaker.helpers.AdConfig
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.helpers.TagView.TagContainerLayout
import com.example.thumbnailmaker.offMain
import com.example.thumbnailmaker.startedBy
import com.example.thumbnailmaker.ui.SplashActivity
import com.example.thumbnailmaker.ui.onBoarding.OnBoardingActivity
import com.example.thumbnailmaker.waitFor
import com.example.thumbnailmaker.waitUntil
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.Locale

/** The app's start (issue 4): splash routing, onboarding, the main screen, its drawer and prompts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ShellTest {
    /**
     * A getter rather than a stored value, so every access constructs a new LocalStorage over app
     * instead of holding one across the test.
     */
    private val storage get() = LocalStorage(app)
    /**
     * Captured when the test instance is built, before the test body runs, so reset can put back
     * the default locale that held at the start.
     */
    private val locale = Locale.getDefault()

    /**
     * Runs after every test, pass or fail, because these values are process-wide statics. A
     * premium flag left true, for example, would stop the third-launch paywall that
     * paywallOpensOnEveryThirdLaunchAndNeverForPremium expects.
     */
    @After
    fun reset() {
        Constants.isPremiumUser = false
        Constants.updateAppModel = null
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        Locale.setDefault(locale)
    }

    /**
     * The package manager's launch intent, so StartFlow begins at whatever activity the manifest
     * marks as launcher; the !! fails the test at once if there is none.
     */
    private fun launcher() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    /**
     * Opens MainActivity directly, skipping splash and onboarding; the cast holds because the
     * intent names that class.
     */
    private fun main() = StartFlow.start(Intent(app, MainActivity::class.java)) as MainActivity
    /**
     * Searches only below R.id.nav_view, so the view found is the drawer's own.
     */
    private fun nav(main: MainActivity, id: Int) = main.findViewById<View>(R.id.nav_view).findViewById<View>(id)
    /**
     * Looks the id up in the dialog StartFlow reports as showing; the !! fails the test when no
     * dialog is open.
     */
    private fun dialogView(id: Int): View = StartFlow.dialog()!!.findViewById(id)

    /** How many listeners made by [screen]'s code the database stand-in holds. */
    private fun listenersOf(screen: Class<*>): Int {
        // getDeclaredField sees only fields declared on the runtime class itself, not on its
        // superclasses.
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        // Every listener registration the database instance holds, across all paths.
        val all = FirebaseDatabase.getInstance().field("registrations") as List<*>
        // Counts listeners whose class is nested or anonymous inside screen, since such classes
        // are named Screen$…; a listener made in MainActivity has a name starting
        // com.example.thumbnailmaker.MainActivity$.
        return all.count { it!!.field("listener").javaClass.name.startsWith(screen.name + "$") }
    }

    @Test
    fun freshInstallGoesSplashOnboardingFinishMain() {
        // next waits up to 10 000 ms for the splash to start its successor; on a fresh install
        // that successor must be onboarding, or the cast fails.
        val onboarding = StartFlow.next(StartFlow.start(launcher()), 10_000) as OnBoardingActivity
        val b = onboarding.binding
        // Four taps move the pager from page 0 to page 4, the last page, where the button turns
        // into Finish.
        repeat(4) { b.nextFinishBtn.performClick() }
        assertEquals(4, b.viewPagerOnBoarding.currentItem)
        assertEquals("Finish", b.nextFinishText.text)
        assertEquals(app.getString(R.string.collage_onboarding_heading), b.headingText.text)
        // Reaching the last page does not set the flag; only the Finish tap below does.
        assertFalse(storage.getBoolean(LocalStorage.isOnBoardingShown))
        b.nextFinishBtn.performClick()
        assertTrue(storage.getBoolean(LocalStorage.isOnBoardingShown))
        assertTrue(onboarding.isFinishing)
        assertTrue(StartFlow.next(onboarding) is MainActivity)
    }

    @Test
    fun returningPremiumUserGoesStraightToMainInStoredTheme() {
        // A stored onboarding flag and a stored dark theme make the splash skip onboarding and
        // apply night mode.
        storage.putBoolean(LocalStorage.isOnBoardingShown, true)
        storage.putString(LocalStorage.isTheme, LocalStorage.darkTheme)
        val prefs = AppDatabase.getInstance(app).daoPref()
        // Room queries are run through offMain rather than on the main thread; this marks the user
        // premium in the stored preference row.
        offMain { prefs.updatePrefData(true) }
        try {
            val splash = StartFlow.start(launcher())
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            assertTrue(StartFlow.next(splash, 10_000) is MainActivity)
            // The theme change recreates the splash; one launch still opens one main screen.
            assertNull(startedBy(splash, MainActivity::class.java, ms = 3000))
            assertTrue(splash.isFinishing)
            // The premium flag read from the database reaches Constants and switches SHOW_ADS off.
            assertTrue(Constants.isPremiumUser)
            assertEquals(false, AdConfig.SHOW_ADS.value)
        } finally {
            // Undone in finally so a failed assertion does not leave the premium row set for later
            // tests.
            offMain { prefs.updatePrefData(false) }
        }
    }

    @Test
    fun launchTasksFontsEraserModelAndAdSettings() {
        // Removing interstitial_ad_daily_limit from the remote keys checks which fallback value
        // the app uses.
        val keys = FirebaseDatabase.getInstance().getReference("config/android/keys")
        keys.child("interstitial_ad_daily_limit").setValue(null)
        try {
            // Opening the main screen starts the launch work checked below; that work runs
            // asynchronously, hence the waits.
            main()
            val fonts = File(Properties.storagePath, "fonts")
            // Each name in FontModel.families must end up as a directory of that name under fonts.
            assertTrue(waitUntil(10_000) { FontModel.families.all { File(fonts, it).isDirectory } })
            assertTrue(waitUntil(5000) { Constants.bgModelDownloaded == "done" })
            // Robolectric records sent broadcasts, so the launch's notification broadcast can be
            // checked after the fact.
            assertTrue(shadowOf(app).broadcastIntents.any { it.action == "com.example.broadcast.MY_NOTIFICATION" })
            // A missing limit keeps the interstitial default (6), not the reward one (12).
            assertEquals(6L, AdConfig.interstitialAdDailyLimit)
            // The reward session limit comes from the same keys and is unaffected by the removed
            // one.
            assertEquals(2L, AdConfig.rewardAdSessionLimit)
        } finally {
            // Writes 6 back so later tests find the key again.
            keys.child("interstitial_ad_daily_limit").setValue(6)
        }
    }

    @Test
    fun screensRecreatedByAThemeChangeKeepOneConfigListener() {
        // Counts are taken first and the test compares differences. A recreated screen that
        // registered again without removing its first listener would show +2 instead of +1.
        val before = listOf(listenersOf(SplashActivity::class.java), listenersOf(MainActivity::class.java))
        storage.putBoolean(LocalStorage.isOnBoardingShown, true)
        storage.putString(LocalStorage.isTheme, LocalStorage.darkTheme)
        // The stored theme recreates the splash; the drawer's theme switch recreates the main screen.
        val main = StartFlow.next(StartFlow.start(launcher()), 10_000) as MainActivity
        nav(main, R.id.changeThemeNavBtn).performClick()
        // Counting before the old instance is destroyed could miss the recreated screen's
        // registration.
        waitFor("the main screen's recreation") { main.isDestroyed }
        assertEquals(before.map { it + 1 },
            listOf(listenersOf(SplashActivity::class.java), listenersOf(MainActivity::class.java)))
    }

    @Test
    fun homeListsPopularCategoriesAndTagsFromDatabase() {
        val main = main()
        val popular = main.findViewById<RecyclerView>(R.id.popularCategoryRecycler)
        // The recycler fills asynchronously from the database; this polls for up to 5000 ms until
        // exactly 4 categories are bound.
        assertTrue(waitUntil(5000) { (popular.adapter?.itemCount ?: 0) == 4 })
        val tags = main.findViewById<TagContainerLayout>(R.id.tagContainer)
        // Tags appear as TextView children in the order listed here.
        assertEquals(listOf("gaming", "vlog", "education", "shooter"),
            (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() })
        // The premium icon opens the paywall; the menu icon opens the drawer.
        main.findViewById<View>(R.id.icPremiumBtn).performClick()
        // Robolectric records the started intent without launching it, so only its component is
        // compared with the one getPremiumIntent picks.
        assertEquals(app.getPremiumIntent().component, shadowOf(main).nextStartedActivity.component)
        main.findViewById<View>(R.id.menuIcon).performClick()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        // No frames are drawn here, so the drawer's settling is stepped by hand.
        assertTrue(waitUntil(3000) { drawer.computeScroll(); drawer.isDrawerOpen(Gravity.LEFT) })
    }

    @Test
    fun themeSwitchStoresChoiceAndLabelNamesTheOtherMode() {
        val main = main()
        // In light mode the label offers dark mode, the other mode.
        assertEquals(app.getString(R.string.dark_mode), (nav(main, R.id.themeTxtNavBar) as TextView).text)
        nav(main, R.id.changeThemeNavBtn).performClick()
        assertEquals(LocalStorage.darkTheme, storage.currentTheme)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // main() is called again because the theme switch recreates the activity, leaving the old
        // instance's views stale; the new screen now offers light mode.
        assertEquals(app.getString(R.string.light_mode), (nav(main(), R.id.themeTxtNavBar) as TextView).text)
        nav(main(), R.id.changeThemeNavBtn).performClick()
        assertEquals(LocalStorage.lightTheme, storage.currentTheme)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun languageChoiceIsStoredAndAppRestartsInIt() {
        val main = main()
        nav(main, R.id.changeLanguageNavBtn).performClick()
        // The drawer button opens an AlertDialog whose list holds the languages; row 12 is clicked
        // with id 12.
        val list = (StartFlow.dialog() as AlertDialog).listView
        list.performItemClick(null, 12, 12) // German
        assertEquals("de", storage.getString(LocalStorage.islanguage))
        assertTrue(main.isFinishing)
        val restart = shadowOf(main).nextStartedActivity
        // CLEAR_TASK together with NEW_TASK restarts the app in a fresh task instead of stacking
        // on the old one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, restart.flags)
        val again = StartFlow.start(restart)
        // The restarted screen's configuration must carry the stored language.
        assertEquals("de", again.resources.configuration.locales[0].language)
        // A German text must be visible on screen, which shows the resources were loaded for the
        // new locale.
        assertTrue("Fertige Thumbnails" in StartFlow.visibleTexts(again.window.decorView))
    }

    @Test
    fun paywallOpensOnEveryThirdLaunchAndNeverForPremium() {
        assertEquals(3L, Constants.paywallfrequencyOnAppLaunch)
        // Each main() is one launch; nextStartedActivity is null when that launch opened nothing.
        val launches = (1..3).map { shadowOf(main()).nextStartedActivity?.component }
        assertEquals(listOf(null, null, app.getPremiumIntent().component), launches)
        Constants.isPremiumUser = true
        // Launches 4 to 6 include 6, a multiple of 3, so a null here shows that premium overrides
        // the frequency.
        assertNull((4..6).firstNotNullOfOrNull { shadowOf(main()).nextStartedActivity })
    }

    @Test
    fun updateDialogFromConfigSoftCanBeDismissedHardCannot() {
        val version = FirebaseDatabase.getInstance().getReference("config/android/version")
        try {
            // A version node with status true and version 2.0 brings up the update dialog;
            // softUpdate true makes it dismissible.
            version.setValue(mapOf("status" to true, "softUpdate" to true, "version" to "2.0"))
            main()
            assertTrue(waitUntil(3000) { StartFlow.dialog() != null })
            assertEquals(View.VISIBLE, dialogView(R.id.notNowUpdateDialog).visibility)
            assertTrue(shadowOf(StartFlow.dialog()).isCancelable)
            // The dialog follows the node while it is open: the not-now button disappears and the
            // dialog stops being cancelable.
            version.child("softUpdate").setValue(false)
            assertTrue(waitUntil(3000) { dialogView(R.id.notNowUpdateDialog).visibility == View.GONE })
            assertFalse(shadowOf(StartFlow.dialog()).isCancelable)
        } finally {
            // Restores version 1.0, the value the other tests run against.
            version.setValue(mapOf("status" to true, "softUpdate" to true, "version" to "1.0"))
        }
    }

    @Test
    fun quitDialogYesLeaves() {
        val main = main()
        // Back opens a quit dialog instead of finishing at once.
        main.onBackPressed()
        assertFalse(main.isFinishing)
        dialogView(R.id.yesBtn).performClick()
        assertTrue(main.isFinishing)
    }
}
