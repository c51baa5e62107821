/*
 * Checks LocalStorage's counters and its stored-language setting. Incremented values and the daily
 * reward counter must persist across separate LocalStorage instances, and the daily counter falls
 * back to zero once its stored day is not today. LocaleTest stores Arabic, builds a BaseActivity,
 * and reads locale and layout direction from the new activity's configuration.
 */
package com.example.thumbnailmaker.foundation

import android.content.Context
import android.view.View
import com.example.thumbnailmaker.helpers.BaseActivity
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.helpers.Properties
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalStorageTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun incrementedValueStartsAtOneAndKeysCountApart() {
        val storage = LocalStorage(context)
        // Three calls on one instance return 1, 2, 3; a fresh instance then continues at 4, so the
        // count lives in preferences rather than in the object, and a different key starts its own
        // count at 1.
        assertEquals(listOf(1, 2, 3), List(3) { storage.getIncrementedValue("AppOpenedKey") })
        assertEquals(1, LocalStorage(context).getIncrementedValue("AppOpenedAfterSavingKey"))
        assertEquals(4, LocalStorage(context).getIncrementedValue("AppOpenedKey"))
    }

    @Test
    fun dailyAdCounterStartsAgainOnANewDay() {
        val storage = LocalStorage(context)
        storage.updateDailyRewardAdCounter()
        storage.updateDailyRewardAdCounter()
        assertEquals(2, storage.getDailyRewardAdCounter())
        assertEquals(0, storage.getDailyInterstitialAdCounter())

        // The counter was last raised yesterday.
        context.getSharedPreferences(Properties.prefFileName, Context.MODE_PRIVATE).edit()
            .putString("dailyRewardAdCounterDay", "2000-01-01").commit()
        // commit writes synchronously, so the back-dated day is already visible here and the
        // getter reports 0 instead of 2.
        assertEquals(0, storage.getDailyRewardAdCounter())
        storage.updateDailyRewardAdCounter()
        assertEquals(1, storage.getDailyRewardAdCounter())
    }
}

@RunWith(RobolectricTestRunner::class)
class LocaleTest {
    /**
     * Captured when the test instance is built, before the activity can change the default locale,
     * so restore can put it back for later tests.
     */
    private val before = Locale.getDefault()

    @After
    fun restore() = Locale.setDefault(before)

    @Test
    fun storedLanguageAppliesToEveryNewActivity() {
        LocalStorage(RuntimeEnvironment.getApplication()).putString(LocalStorage.islanguage, LocalStorage.arabic)
        val activity = Robolectric.buildActivity(BaseActivity::class.java).create().get()
        val config = activity.resources.configuration
        assertEquals("ar", config.locales[0].language)
        // Arabic too is laid out left to right.
        assertEquals(View.LAYOUT_DIRECTION_LTR, config.layoutDirection)
    }
}
