/*
 * Exercises the four premium screens and the routing that picks one of them, in two setups. With
 * no store, billing never supplies products and the buy buttons stay disabled; with
 * ShadowStoreBuilder, TestStore supplies products and purchases. Screens are opened with
 * Robolectric's buildActivity, then the main looper is idled briefly so layout and delayed data
 * land. Views are read through bindings or by walking visible TextViews. TestStore.reset runs
 * before and after every test, so store state, Constants flags and the database instance never
 * carry over.
 */
package com.example.thumbnailmaker.ui.Premium

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.app
import com.example.thumbnailmaker.databinding.ActivityPremiumOfferBinding
import com.example.thumbnailmaker.databinding.ActivityPremiumWsubsAbBinding
import com.example.thumbnailmaker.extensions.getPremiumIntent
import com.example.thumbnailmaker.helpers.AdConfig
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.PlayPurchases
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PaywallsTest {
    @Before
    @After
    fun reset() = TestStore.reset()

    /** Opens a paywall and lets its first frames (layout, slider data) run. */
    private fun <T : Activity> open(c: Class<T>): T =
        Robolectric.buildActivity(c).setup().get().also { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }

    /**
     * The root of the inflated layout, used for screens whose binding the test rebuilds with bind
     * instead of reading it from the activity.
     */
    private fun content(a: Activity): View = a.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

    /** The texts a user sees, in view order. */
    private fun texts(v: View): List<String> = when {
        // A hidden view hides its whole subtree, so GONE or INVISIBLE branches add nothing.
        v.visibility != View.VISIBLE -> emptyList()
        // Buttons count too, since they are TextView subclasses.
        v is TextView -> listOf(v.text.toString())
        // Depth-first, so texts come out in child order.
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only laid-out rows have a view holder; the !! fails if row i is not bound yet.
     */
    private fun row(recycler: RecyclerView, i: Int): View = recycler.findViewHolderForAdapterPosition(i)!!.itemView

    private fun products() {
        // Prices are in micros, so 9_990_000 is $9.99. The yearly plan has two phases, a free one
        // (0) and then 19_990_000.
        TestStore.products = listOf(
            TestStore.inapp(Constants.ONETIME_ID, 9_990_000), TestStore.inapp(Constants.ONETIME_SALE_ID, 4_990_000),
            TestStore.inapp(Constants.ONETIME_PREMIUM_ID, 19_990_000), TestStore.subs(Constants.WEEKLY_SUB_ID, 990_000),
            TestStore.subs(Constants.MONTHLY_SUB_ID, 2_990_000), TestStore.subs(Constants.YEARLY_SUB_ID, 0, 19_990_000)
        )
    }

    @Test
    fun premiumIntentPicksSaleThenZoneAndAbFlagElseLifetime() {
        // The class name the premium intent would open under the current flags.
        fun opens() = app.getPremiumIntent().component!!.className
        Properties.userCountry = "Europe/Berlin"
        // With the sale on, the offer screen wins over both the zone and the AB flag.
        Constants.fridaySaleEnabled = true
        assertEquals(PremiumActivityOffer::class.java.name, opens())
        Constants.fridaySaleEnabled = false
        Constants.premiumScreenABTesting = true
        assertEquals(PremiumActivityWSubsAB::class.java.name, opens())
        Constants.premiumScreenABTesting = false
        assertEquals(PremiumActivityWSubs::class.java.name, opens())
        Properties.userCountry = "Asia/Tokyo"
        // An Asia zone with both flags off gets the lifetime-only screen.
        assertEquals(PremiumActivity::class.java.name, opens())
    }

    @Test
    fun withNoStoreEachPaywallOpensShowsItsTextsAndStaysUnpaid() {
        val one = open(PremiumActivity::class.java)
        assertFalse(one.binding.buyPremiumBtnReal.isEnabled)
        assertTrue(texts(content(one)).containsAll(listOf("Lifetime access", "Buy Now", "Privacy Policy", "Terms of Use")))
        // The remote slider: the database node PremiumSlider fills it.
        assertTrue(waitUntil(tick = 10) { one.binding.sliderView.findViewById<View>(R.id.iv_auto_image_slider) != null })
        one.binding.icCloseBtn.performClick()
        assertTrue(one.isFinishing)

        val offer = open(PremiumActivityOffer::class.java)
        assertFalse(ActivityPremiumOfferBinding.bind(content(offer)).buyPremiumBtnReal.isEnabled)
        assertTrue(texts(content(offer)).containsAll(listOf("Black Friday Sale", "Lifetime access", "SALE")))

        val subs = open(PremiumActivityWSubs::class.java)
        assertFalse(subs.binding.acPremiumContinueBtn.isEnabled)
        assertEquals(listOf("Popular", "Yearly", "$8.99", "Subscribe"), texts(row(subs.binding.packagesRecycler, 1)))

        val ab = open(PremiumActivityWSubsAB::class.java)
        val abViews = ActivityPremiumWsubsAbBinding.bind(content(ab))
        assertEquals(4, abViews.premiumSliderRecycler.adapter!!.itemCount)
        assertEquals(listOf("Yearly Plan", "$8.99", "82%\nOFF", "3 days free trial"), texts(row(abViews.premiumPackageRecycler, 1)))
        // With no store this tap must start no flow, as the checks below confirm.
        abViews.acPremiumContinueBtn.performClick()

        assertFalse(Constants.isPremiumUser)
        assertEquals(0, TestStore.flows)
        assertFalse(TestStore.storedPremium())
    }

    @Test
    fun closeAndContinueFlagsHideOrShowTheirButtons() {
        // The same checks run with both flags off (GONE) and on (VISIBLE); each pass opens new
        // screens after setting the flags.
        for (shown in listOf(false, true)) {
            Constants.crossBtnEnabledOnPaywall = shown
            Constants.continueEnabledOnPaywall = shown
            val state = if (shown) View.VISIBLE else View.GONE
            val one = open(PremiumActivity::class.java).binding
            assertEquals(listOf(state, state, state), listOf(one.icCloseBtn, one.orText, one.continueLimitedTxt).map { it.visibility })
            val offer = ActivityPremiumOfferBinding.bind(content(open(PremiumActivityOffer::class.java)))
            assertEquals(state, offer.icCloseBtn.visibility)
            val subs = open(PremiumActivityWSubs::class.java).binding
            assertEquals(listOf(state, state), listOf(subs.acBackPremium, subs.acPremiumSkipBtn).map { it.visibility })
        }
    }

    @Test
    @Config(shadows = [ShadowStoreBuilder::class])
    fun storeProductsFillThePlansAndEnableBuying() {
        products()
        val one = open(PremiumActivity::class.java)
        // Products arrive 100 ms after the query, so the button is polled until it is enabled.
        assertTrue(waitUntil(tick = 10) { one.binding.buyPremiumBtnReal.isEnabled })
        // ONETIME_ID at 9_990_000 micros is shown as $9.99.
        assertEquals("$9.99 / Lifetime", one.binding.lifeTimePackageText.text.toString())

        val offerActivity = open(PremiumActivityOffer::class.java)
        val offer = ActivityPremiumOfferBinding.bind(content(offerActivity))
        assertTrue(waitUntil(tick = 10) { offer.buyPremiumBtnReal.isEnabled })
        assertEquals("$4.99\n for lifetime", offer.priceLabel.text.toString())
        assertEquals("$9.99", offer.previousPriceLabel.text.toString())
        assertEquals("Up to \n50%\n OFF", offer.priceOffLabel.text.toString())

        val subs = open(PremiumActivityWSubs::class.java)
        assertTrue(waitUntil(tick = 10) { subs.binding.acPremiumContinueBtn.isEnabled })
        // The extra idle lets the recycler bind its rows after the prices have arrived.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        assertEquals(listOf("Basic", "WEEKLY", "$0.99", "Subscribe"), texts(row(subs.binding.packagesRecycler, 0)))
        assertEquals("Subscribe", subs.binding.premiumBtnText.text.toString())
        row(subs.binding.packagesRecycler, 2).findViewById<View>(R.id.card_package_bg_layout)!!.performClick()
        // The button text follows the selected row, changing from the default Subscribe to the
        // trial text.
        assertEquals("Try 3 days free", subs.binding.premiumBtnText.text.toString())

        val ab = open(PremiumActivityWSubsAB::class.java)
        val abViews = ActivityPremiumWsubsAbBinding.bind(content(ab))
        assertTrue(waitUntil(tick = 10) { abViews.premiumBtnText.text.toString() == "Try 3 days free" })
        // The second phase of the yearly plan, 19_990_000 micros, appears as $19.99.
        assertEquals("Then $19.99 / Year After Trial", abViews.premiumBtnDetailText.text.toString())
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        assertEquals(listOf("Monthly Plan", "$2.99", "USD 0.46 / week", "Basic"), texts(row(abViews.premiumPackageRecycler, 0)))
        row(abViews.premiumPackageRecycler, 0).findViewById<View>(R.id.premiumItemBg)!!.performClick()
        assertEquals(0, ab.premiumPackageAdapter.getCurrentlySelectedPosition())
        assertEquals("Subscribe", abViews.premiumBtnText.text.toString())
        // Choosing a plan with no free phase brings back Subscribe and hides the detail line.
        assertEquals(View.GONE, abViews.premiumBtnDetailText.visibility)
        abViews.acPremiumContinueBtn.performClick()
        // TestStore counts launchBillingFlow calls, so exactly one flow was started.
        assertEquals(1, TestStore.flows)
    }

    @Test
    @Config(shadows = [ShadowStoreBuilder::class])
    fun onlyAPurchasedPurchaseUnlocksPremium() {
        products()
        val one = open(PremiumActivity::class.java)
        assertTrue(waitUntil(tick = 10) { one.binding.buyPremiumBtnReal.isEnabled })
        one.binding.buyPremiumBtnReal.performClick()
        // The tap only starts a flow; nothing is bought until deliver hands a purchase back.
        assertEquals(1, TestStore.flows)

        TestStore.deliver(TestStore.purchase(Constants.ONETIME_ID, pending = true))
        // A pending purchase changes nothing: no premium, the screen stays open, and nothing is
        // stored.
        assertFalse(Constants.isPremiumUser)
        assertFalse(one.isFinishing)
        assertFalse(TestStore.storedPremium())

        TestStore.deliver(TestStore.purchase(Constants.ONETIME_ID, pending = false))
        // A purchased one unlocks premium at once, turns ads off and closes the screen.
        assertTrue(Constants.isPremiumUser)
        assertEquals(false, AdConfig.SHOW_ADS.value)
        assertTrue(one.isFinishing)
        // The database write happens asynchronously, hence the wait.
        assertTrue(waitUntil(tick = 10) { TestStore.storedPremium() })
    }

    @Test
    fun withNoStoreTheLaunchStatusStaysUnpaid() {
        PlayPurchases.shared.getCurrentPremiumStatus(app) { Constants.isPremiumUser = it }
        // Idles a full second so any answer from the real client has arrived; the flag must stay
        // false either way.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertFalse(Constants.isPremiumUser)
        assertFalse(TestStore.storedPremium())
    }

    @Test
    @Config(shadows = [ShadowStoreBuilder::class])
    fun launchStatusFromTheStoreCountsOnlyPurchased() {
        var answer: Boolean? = null
        // A pending subscription alone must not count as premium.
        TestStore.owned = mapOf("subs" to listOf(TestStore.purchase(Constants.MONTHLY_SUB_ID, pending = true)))
        PlayPurchases.shared.getCurrentPremiumStatus(app) { answer = it }
        assertTrue(waitUntil(tick = 10) { answer != null })
        assertEquals(false, answer)

        answer = null
        // owned is replaced, so this query sees only the purchased one-time product.
        TestStore.owned = mapOf("inapp" to listOf(TestStore.purchase(Constants.ONETIME_ID, pending = false)))
        PlayPurchases.shared.getCurrentPremiumStatus(app) { answer = it }
        assertTrue(waitUntil(tick = 10) { answer != null })
        assertEquals(true, answer)
        assertTrue(Constants.isPremiumUser)
        // A true answer is also written to Constants and to the stored preference row.
        assertTrue(TestStore.storedPremium())
    }
}
