/*
 * Replaces the Play billing client in tests. A Robolectric shadow on BillingClient.Builder
 * captures the purchase listener and builds a TestStoreClient, which answers calls from the
 * mutable TestStore object with an OK result. Tests fill TestStore.products and owned, open a
 * screen, then call deliver to feed purchases to the captured listener; flows counts the billing
 * flows the app launched. TestStore.reset clears that state and the Constants flags, then closes
 * and drops the database instance, so it has to run between tests.
 */
@file:Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")

package com.example.thumbnailmaker.ui.Premium

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.*
import com.example.thumbnailmaker.app
import com.example.thumbnailmaker.data.room.AppDatabase
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.offMain
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * A Play store for tests only. The shadow makes BillingClient.newBuilder(..).build() return a
 * TestStoreClient; without it billing 7.1.1 finds no store here and answers unpaid.
 */
@Implements(className = "com.android.billingclient.api.BillingClient\$Builder", isInAndroidSdk = false)
class ShadowStoreBuilder {
    /**
     * The real builder, returned from setListener so the app's chained builder calls keep working.
     */
    @RealObject
    lateinit var real: BillingClient.Builder
    /**
     * Kept from setListener; build uses it with !!, so a build without a listener set throws.
     */
    private var listener: PurchasesUpdatedListener? = null

    @Implementation
    fun setListener(listener: PurchasesUpdatedListener): BillingClient.Builder = real.also { this.listener = listener }

    /**
     * Publishes the client on TestStore so deliver can reach its listener.
     */
    @Implementation
    fun build(): BillingClient = TestStoreClient(listener!!).also { TestStore.client = it }
}

class TestStoreClient(val listener: PurchasesUpdatedListener) : BillingClient() {
    private val ok = TestStore.ok
    /**
     * Reports setup as finished synchronously, inside the startConnection call itself.
     */
    override fun startConnection(l: BillingClientStateListener) = l.onBillingSetupFinished(ok)
    override fun isReady() = true
    override fun getConnectionState() = ConnectionState.CONNECTED
    override fun endConnection() = Unit
    /** Answers a round trip later, as a store does: the screen has been laid out by then. */
    override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) {
        // Only products whose productType equals p.zzb() are returned, so a query gets just the
        // products of the type it asked for.
        Handler(Looper.getMainLooper()).postDelayed({
            l.onProductDetailsResponse(ok, TestStore.products.filter { it.productType == p.zzb() })
        }, 100)
    }
    /**
     * Delegates to the string overload with p.zza().
     */
    override fun queryPurchasesAsync(p: QueryPurchasesParams, l: PurchasesResponseListener) = queryPurchasesAsync(p.zza(), l)
    /**
     * A type with no entry in owned answers with an empty list.
     */
    override fun queryPurchasesAsync(type: String, l: PurchasesResponseListener) =
        l.onQueryPurchasesResponse(ok, TestStore.owned[type].orEmpty())
    /**
     * Opens nothing and only counts the call; purchases arrive only when a test calls deliver.
     */
    override fun launchBillingFlow(a: Activity, p: BillingFlowParams): BillingResult = ok.also { TestStore.flows++ }
    /**
     * Answers every acknowledgement at once with OK.
     */
    override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) = l.onAcknowledgePurchaseResponse(ok)
    // Not used by the app.
    override fun isFeatureSupported(f: String) = ok
    override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = ok
    override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = ok
    override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = ok
    override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = Unit
    override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = Unit
    override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = Unit
    override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = Unit
    override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = Unit
    override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = Unit
    override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = Unit
    override fun queryPurchaseHistoryAsync(t: String, l: PurchaseHistoryResponseListener) = Unit
    override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = Unit
}

object TestStore {
    /**
     * The single OK result that every answer from the client reuses.
     */
    val ok: BillingResult = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
    var products: List<ProductDetails> = emptyList()
    /** Purchases the store reports as owned, by product type. */
    var owned: Map<String, List<Purchase>> = emptyMap()
    /**
     * Number of launchBillingFlow calls since the last reset.
     */
    var flows = 0
    /**
     * Set by each build, and null until a screen builds a client.
     */
    var client: TestStoreClient? = null

    /**
     * A one-time product whose single price phase comes from micros.
     */
    fun inapp(id: String, micros: Long) = details(
        """{"productId":"$id","type":"inapp","title":"t","name":"n","description":"",
        "oneTimePurchaseOfferDetails":${phase(micros)}}"""
    )

    /**
     * One offer whose pricing phases follow micros in order: subs(id, 0, 19_990_000) gives a free
     * phase, then $19.99.
     */
    fun subs(id: String, vararg micros: Long) = details(
        """{"productId":"$id","type":"subs","title":"t","name":"n","description":"",
        "subscriptionOfferDetails":[{"offerIdToken":"offer-$id","basePlanId":"base","offerTags":[],
        "pricingPhases":[${micros.joinToString(",") { phase(it) }}]}]}"""
    )

    /**
     * formattedPrice is micros divided by 1e6 to two places with a $ prefix, so 990_000 gives
     * $0.99; every phase uses billingPeriod P1M and recurrenceMode 1.
     */
    private fun phase(micros: Long) = """{"priceAmountMicros":$micros,"priceCurrencyCode":"USD",
        "formattedPrice":"$${"%.2f".format(micros / 1e6)}","billingPeriod":"P1M","recurrenceMode":1}"""

    /**
     * The String constructor is made accessible by reflection and handed the JSON.
     */
    private fun details(json: String): ProductDetails =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(json)

    /** purchaseState 4 is the library's PENDING, anything else PURCHASED. */
    fun purchase(id: String, pending: Boolean) = Purchase(
        """{"orderId":"GPA.1","packageName":"com.example.thumbnailmaker","productId":"$id","productIds":["$id"],
        "purchaseTime":1,"purchaseState":${if (pending) 4 else 0},"purchaseToken":"token-$id","acknowledged":false}""", "sig"
    )

    /** Hands purchases to the app's purchase handler, as the store does after a billing flow. */
    fun deliver(vararg purchases: Purchase) = client!!.listener.onPurchasesUpdated(ok, purchases.toMutableList())

    fun reset() {
        // Clears the store so the next test starts with no products, no owned purchases, zero
        // flows and no client.
        products = emptyList(); owned = emptyMap(); flows = 0; client = null
        Constants.isPremiumUser = false
        Constants.crossBtnEnabledOnPaywall = true; Constants.continueEnabledOnPaywall = true
        Constants.fridaySaleEnabled = false; Constants.premiumScreenABTesting = false
        AppDatabase.getInstance(app).close()
        // Closes the open database and drops the singleton, so the next getInstance opens a new
        // one.
        AppDatabase.destroyInstance()
    }

    /**
     * Runs the Room query through offMain and returns the stored isPremium flag.
     */
    fun storedPremium(): Boolean = offMain { AppDatabase.getInstance(app).daoPref().getPrefDataModel().isPremium }
}
