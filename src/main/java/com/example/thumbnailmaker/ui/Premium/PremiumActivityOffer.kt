/*
 * Shows a full-screen sale paywall for a one-time lifetime purchase and lets the user buy it or
 * close the screen. In onCreate the buy button starts disabled while PlayPurchases.initializeClass
 * loads the product list. The callback then draws the prices through setupPrices on the UI thread,
 * enables the button and stores the list in premiumArrayList. A buy click finds the sale product
 * in that list and starts the purchase. On success the user is marked premium, the flag is saved
 * to the database, ads are turned off and the screen slides away.
 */
package com.example.thumbnailmaker.ui.Premium

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat

import com.android.billingclient.api.ProductDetails
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.data.room.AppDatabase
import com.example.thumbnailmaker.databinding.ActivityPremiumOfferBinding
import com.example.thumbnailmaker.extensions.loadColor
import com.example.thumbnailmaker.extensions.openUrl
import com.example.thumbnailmaker.extensions.spansAppend
import com.example.thumbnailmaker.helpers.AdConfig
import com.example.thumbnailmaker.helpers.BaseActivity
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.MixPanelClass
import com.example.thumbnailmaker.helpers.PlayPurchases
import com.example.thumbnailmaker.ui.utils.CustomTypefaceSpan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PremiumActivityOffer : BaseActivity() {

    private lateinit var binding:ActivityPremiumOfferBinding
    /**
     * Stays empty until the billing callback fills it, so a buy tap before then finds no product
     * and does nothing.
     */
    private var premiumArrayList: List<ProductDetails> = ArrayList()


    /**
     * Shared exit for the close button, the continue link and a successful purchase. It plays no
     * enter animation and slides this screen out to the bottom.
     */
    fun finishScreen() {
        finish()
        overridePendingTransition(0, R.anim.slide_out_to_bottom_original)
    }


    private fun setupPrices(inAppsList: List<ProductDetails>){

        val builder = SpannableStringBuilder()
        var lifetimeSalePrice = 0.0

        // The sale price is drawn large (90) in bold red, with the "for lifetime" text under it in
        // smaller white type (50). The label is only set when the sale product is in the list.
        val lifetimeSale = inAppsList.firstOrNull { it.productId == Constants.ONETIME_SALE_ID }
        lifetimeSale?.let {
            builder.spansAppend(
                it.oneTimePurchaseOfferDetails!!.formattedPrice, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                ForegroundColorSpan(loadColor(R.color.red)),
                CustomTypefaceSpan(
                    "",
                    ResourcesCompat.getFont(this, R.font.overpass_bold), 90f
                ),

            )
            builder.append("\n")
            builder.spansAppend(
                getString(R.string.for_lifetime),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                ForegroundColorSpan(loadColor(R.color.white)),
                CustomTypefaceSpan(
                    "",
                    ResourcesCompat.getFont(this, R.font.overpass_medium), 50f
                ),
            )
            binding.priceLabel.setText(builder)
            // Prices are read in micros, but both prices use the same unit, so the percentage
            // below does not depend on it.
            lifetimeSalePrice = it.oneTimePurchaseOfferDetails!!.priceAmountMicros.toDouble()
        }



        val lifetimeNormal = inAppsList.firstOrNull { it.productId == Constants.ONETIME_ID }
        var lifetimeNormalPrice = 0.0
        lifetimeNormal?.let {
            val ss2 = SpannableString(it.oneTimePurchaseOfferDetails!!.formattedPrice)
            // The strikethrough covers the whole formatted regular price, which marks it as the
            // old price beside the sale price.
            ss2.setSpan(StrikethroughSpan(), 0, it.oneTimePurchaseOfferDetails!!.formattedPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.previousPriceLabel.setText(ss2)
            lifetimeNormalPrice = it.oneTimePurchaseOfferDetails!!.priceAmountMicros.toDouble()
        }
        // Discount of the sale price against the regular lifetime price, in percent
        val upto = ((lifetimeNormalPrice  - lifetimeSalePrice) / (lifetimeNormalPrice )) * 100

        val builder1 = SpannableStringBuilder()
        builder1.append(resources.getString(R.string.upto))
        builder1.append("\n")

        // Rounded to a whole number with no decimals. For example, a regular price of 10,000,000
        // micros and a sale price of 4,000,000 give (6,000,000 / 10,000,000) * 100 = 60, shown as
        // "60%" between the "upto" and "off" lines.
        val lifetimeNum = String.format("%.0f", upto)
        builder1.spansAppend(
            "$lifetimeNum%", Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            CustomTypefaceSpan(
                "",
                ResourcesCompat.getFont(this, R.font.overpass_bold), 60f
            )
        )
        builder1.append("\n")
        builder1.append(resources.getString(R.string.off))
        binding.priceOffLabel.setText(builder1)
    }


    /**
     * The listener restarts the same animation each time it ends, so the shine loops for as long
     * as the view exists.
     */
    private fun shineAnimation(){
        val animation = AnimationUtils.loadAnimation(this, R.anim.shine_custom_animation)
        binding.animationIv.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {}
            override fun onAnimationRepeat(p0: Animation?) {}
            override fun onAnimationEnd(p0: Animation?) {
                binding.animationIv.startAnimation(animation)
            }
        })
    }



    override fun onBackPressed() {
        // When the flag is false, back presses are dropped and the user can leave only through the
        // close button, the continue link or a purchase.
        if (Constants.backBtnAvailableOnPremiumScreen){
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Full-screen mode is requested before the content view is set.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = ActivityPremiumOfferBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        MixPanelClass.shared.premiumScreenVisited("BlackFriday")

        if (Constants.isCrossBtnEnabledOnPaywall){
            binding.icCloseBtn.visibility = View.VISIBLE
        }else{
            binding.icCloseBtn.visibility = View.GONE
        }

        binding.icCloseBtn.setOnClickListener{
            finishScreen()
        }




        binding.continueLimitedTxt.setOnClickListener {
            finishScreen()
        }

        binding.privacyPolicyTxt.setOnClickListener{
            openUrl("https://vendor.example/thumbnailmaker/privacy.html")
        }
        binding.termsConditionsTxt.setOnClickListener{
            openUrl("https://vendor.example/terms-of-use")
        }

        shineAnimation()



        // Only the sale product is bought here; the regular lifetime product is used only to show
        // the struck-through price.
        binding.buyPremiumBtnReal.setOnClickListener{
            val lifetimeSale = premiumArrayList.firstOrNull {
                it.productId == Constants.ONETIME_SALE_ID
            }
            lifetimeSale?.let {
                PlayPurchases.shared.purchasePackageNow(it, this) { success, message ->
                    if (success) {
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                        MixPanelClass.shared.planUpgraded()
                        MixPanelClass.shared.planUpgradedFromSale("BlackFriday")
                        // isPremiumUser has to be set first, because SHOW_ADS is derived from it
                        // two steps below. The database write runs in the background and the
                        // screen closes without waiting for it.
                        Constants.isPremiumUser = true
                        CoroutineScope(Dispatchers.IO).launch {
                            AppDatabase.getInstance(this@PremiumActivityOffer)
                                .daoPref().updatePrefData(true)
                        }
                        AdConfig.SHOW_ADS.value = !Constants.isPremiumUser
                        finishScreen()
                    } else Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                }
            }
        }
        // The button stays off until the product list arrives, so the user cannot tap buy before
        // there is anything to purchase.
        binding.buyPremiumBtnReal.isEnabled = false

        PlayPurchases.shared.initializeClass(this) { inAppsList ->
            this.runOnUiThread {
                setupPrices(inAppsList)
                binding.buyPremiumBtnReal.isEnabled = true
                premiumArrayList = ArrayList(inAppsList)
            }
        }

    }
}
