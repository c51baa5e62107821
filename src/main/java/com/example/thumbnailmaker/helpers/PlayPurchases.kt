/*
 * Wraps Google Play Billing for subscriptions and one-time products through the shared instance.
 * Each of the two setup methods builds a fresh BillingClient into mBillingClient and connects it.
 * getCurrentPremiumStatus acknowledges owned purchases and publishes premium status to Constants,
 * the preference database and AdConfig.SHOW_ADS. initializeClass acknowledges owned purchases and
 * loads product details. purchasePackageNow then launches a purchase on whichever client was built
 * last, and the outcome arrives in purchasesUpdatedListener, which reports to the listener that
 * purchasePackageNow stored, so a setup method must run first.
 */
package com.example.thumbnailmaker.helpers

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.data.room.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Picks the button label from the phase count: more than one pricing phase gets the free-trial
 * text, a single phase gets the plain subscribe text.
 */
fun ProductDetails.PricingPhases.getContinueButtonTitle(context: Context): String {
    return if (this.pricingPhaseList.size > 1) {
        context.resources.getString(R.string.try_3_days_trial_free)
    } else {
        context.resources.getString(R.string.subscribe)
    }

}

/**
 * Returns the second phase when there are several, otherwise the only one. For a list holding a
 * trial phase followed by a recurring phase, this yields the recurring one.
 */
fun ProductDetails.PricingPhases.getPricingPhase(): ProductDetails.PricingPhase {
    return if (this.pricingPhaseList.size > 1) {
        this.pricingPhaseList[1]

    } else {
        this.pricingPhaseList[0]
    }

}


class PlayPurchases {

    /**
     * Replaced on every call to getCurrentPremiumStatus or initializeClass; purchasePackageNow and
     * the acknowledgements in purchasesUpdatedListener use whichever instance is current.
     */
    lateinit var mBillingClient: BillingClient
    /**
     * Set by purchasePackageNow and invoked from purchasesUpdatedListener, so only the most recent
     * purchase caller hears the result.
     */
    private var purchaseListener: ((isSuccess: Boolean, message: String) -> Unit)? = null
    /**
     * Cleared at the start of initializeClass.
     */
    var allPurchasesFromPlayConsole: ArrayList<SkuDetails> = ArrayList()

    companion object {
        val shared: PlayPurchases = PlayPurchases()
    }


    /**
     * Recomputes premium status from Play. After a successful connection it queries subscriptions
     * and then one-time purchases, acknowledging any unacknowledged ones, and reports true on the
     * main thread if either query holds a PURCHASED entry. Only an OK setup result leads to the
     * queries and the callback.
     */
    fun getCurrentPremiumStatus(context: Context, listener: (isPremium: Boolean) -> Unit){
        mBillingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases().build()


        mBillingClient.startConnection(object : BillingClientStateListener{
            override fun onBillingSetupFinished(billingResult: BillingResult) {

                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    CoroutineScope(Dispatchers.IO).launch {

                        // Premium is reset to false in memory and in the database first, so only a
                        // PURCHASED entry found below can restore it; a subscription no longer
                        // returned by the query thus clears the flag.
                        Constants.isPremiumUser = false
                        val appDatabase = AppDatabase.getInstance(context)
                        appDatabase.daoPref().updatePrefData(false)

                        //on below line we are querying purchases
                        val queryPurchases =
                            mBillingClient.queryPurchasesAsync(
                                QueryPurchasesParams.newBuilder()
                                    .setProductType(BillingClient.ProductType.SUBS)
                                    .build()
                            )

                        // Each acknowledgement suspends this coroutine until Play answers, so the
                        // status below is published only after all of them.
                        for (purchase in queryPurchases.purchasesList) {
                            if (!purchase.isAcknowledged) {
                                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()
                                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams)
                            }
                        }


                        // Any PURCHASED subscription counts; pending ones leave the flag false.
                        queryPurchases.purchasesList.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.let {
                            //user has active subscription
                            Constants.isPremiumUser = true
                            appDatabase.daoPref().updatePrefData(true)
                        }

                        val queryPurchasesInApp =
                            mBillingClient.queryPurchasesAsync(
                                QueryPurchasesParams.newBuilder()
                                    .setProductType(BillingClient.ProductType.INAPP)
                                    .build()
                            )


                        for (purchase in queryPurchasesInApp.purchasesList) {
                            if (!purchase.isAcknowledged) {
                                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()
                                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams)
                            }
                        }



                        // An owned one-time product also grants premium; this step can only set
                        // true, never undo the subscription result.
                        queryPurchasesInApp.purchasesList.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.let {
                            //user has active one time purchase item
                            Constants.isPremiumUser = true
                            appDatabase.daoPref().updatePrefData(true)
                        }

                        // LiveData.value must be set on the main thread, so publishing and the
                        // callback switch to Dispatchers.Main.
                        launch(Dispatchers.Main){
                            AdConfig.SHOW_ADS.value = !Constants.isPremiumUser

                            listener(Constants.isPremiumUser)
                        }
                    }
                }
            }

            // On a lost connection the listener gets Constants.isPremiumUser as it stands, without
            // any query.
            override fun onBillingServiceDisconnected() {
                listener(Constants.isPremiumUser)
            }
        })
    }


    /**
     * Connects a fresh client, acknowledges owned subscriptions and one-time purchases, and
     * fetches details for three one-time and three subscription product IDs, returning them on the
     * main thread. The acknowledgement coroutine and the details coroutine are launched separately
     * and run concurrently, so the listener may fire before the acknowledgements finish.
     */
    fun initializeClass(context: Context, listener: (allProducts: MutableList<ProductDetails>) -> Unit) {

        mBillingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases().build()

        allPurchasesFromPlayConsole.clear()

        mBillingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {

                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                    CoroutineScope(Dispatchers.IO).launch {
                        //on below line we are querying purchases
                        val queryPurchases =
                            mBillingClient.queryPurchasesAsync(
                                QueryPurchasesParams.newBuilder()
                                    .setProductType(BillingClient.ProductType.SUBS)
                                    .build()
                            )

                        for (purchase in queryPurchases.purchasesList) {
                            if (!purchase.isAcknowledged) {
                                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()
                                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams)
                            }
                        }

                        val queryPurchasesInApp =
                            mBillingClient.queryPurchasesAsync(
                                QueryPurchasesParams.newBuilder()
                                    .setProductType(BillingClient.ProductType.INAPP)
                                    .build()
                            )


                        for (purchase in queryPurchasesInApp.purchasesList) {
                            if (!purchase.isAcknowledged) {
                                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()
                                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams)
                            }
                        }
                    }

                    val queryProductListInApp = arrayListOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(Constants.ONETIME_ID)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(),
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(Constants.ONETIME_PREMIUM_ID)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(),
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(Constants.ONETIME_SALE_ID)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )

                    val queryProductListSubs = arrayListOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(Constants.WEEKLY_SUB_ID)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(Constants.MONTHLY_SUB_ID)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(Constants.YEARLY_SUB_ID)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                    )

                    CoroutineScope(Dispatchers.IO).launch {
                        val getInAppProductDetails = mBillingClient.queryProductDetails(
                            QueryProductDetailsParams.newBuilder()
                                .setProductList(queryProductListInApp)
                                .build()
                        )

                        val getSubsProductDetails = mBillingClient.queryProductDetails(
                            QueryProductDetailsParams.newBuilder()
                                .setProductList(queryProductListSubs)
                                .build()
                        )

                        // In-app details come first, then subscriptions. A null list from either
                        // query adds nothing, so the listener can receive an empty list.
                        val allProducts: MutableList<ProductDetails> = mutableListOf()
                        getInAppProductDetails.productDetailsList?.let { list -> allProducts.addAll(list) }
                        getSubsProductDetails.productDetailsList?.let { list -> allProducts.addAll(list) }

                        launch(Dispatchers.Main){
                            listener.invoke(allProducts)
                        }
                    }

                }
            }

            // Nothing happens on disconnect, and listener is not called for this connection.
            override fun onBillingServiceDisconnected() {

            }
        })
    }

    /**
     * Maps the outcome of each billing flow to purchaseListener's (success, message) pair. OK with
     * any PURCHASED entry is a success, and OK with only pending entries is not. USER_CANCELED has
     * its own message, and every other code falls to the generic error, including OK with a null
     * list.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Only a PURCHASED purchase is paid; a pending one unlocks nothing until it completes.
            if (purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                purchaseListener?.invoke(true, "Purchase Successful")
            } else {
                purchaseListener?.invoke(false, "Purchase pending")
            }
            // Only PURCHASED, unacknowledged purchases are acknowledged here. The listener has
            // already been told of success before this asynchronous acknowledgement completes, and
            // its result is only logged.
            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged) {
                        Log.v("purchaseAckk__", "Not Acknowledge")
                        val acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken).build()
                        mBillingClient.acknowledgePurchase(acknowledgePurchaseParams) {
                            val billingResponseCode = it.responseCode
                            val billingDebugMessage = it.debugMessage
                            Log.v("purchaseAckk__", "Finally Acknowledge")
                            Log.v("TAG_INAPP", "response code: $billingResponseCode")
                            Log.v("TAG_INAPP", "debugMessage : $billingDebugMessage")
                        }
                    } else {
                        Log.v("purchaseAckk__", "Already Acknowledge")
                    }
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            purchaseListener?.invoke(false, "User Canceled")
        } else {
            purchaseListener?.invoke(false, "Error in purchasing")
        }
    }


    /**
     * Opens the Play purchase screen for one product; the result comes back later through
     * purchasesUpdatedListener to listener.
     */
    fun purchasePackageNow(
        packageToPurchase: ProductDetails,
        activity: Activity,
        listener: (isSuccess: Boolean, message: String) -> Unit
    ) {
        purchaseListener = listener

        var offerTokenToPurchase = ""

        if (packageToPurchase.productType == BillingClient.ProductType.SUBS) {
            // Subscriptions are bought with the first entry of subscriptionOfferDetails, so the
            // order of that list decides which offer is sold.
            offerTokenToPurchase = packageToPurchase.subscriptionOfferDetails!![0].offerToken
        }

        val skuDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(packageToPurchase)
                // One-time products have no offer token, and the library rejects an empty one.
                .apply { if (offerTokenToPurchase.isNotEmpty()) setOfferToken(offerTokenToPurchase) }
                .build()
        )
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(skuDetailsParamsList).build()
        // If neither setup method has built a client yet, no flow starts and listener is not
        // called.
        if (this::mBillingClient.isInitialized) {
            val responseCode = mBillingClient.launchBillingFlow(activity, params).responseCode
        }
    }

}
