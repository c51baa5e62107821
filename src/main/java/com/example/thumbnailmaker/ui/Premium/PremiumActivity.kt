/*
 * Shows a paywall screen that sells a single one-time product identified by ONETIME_ID. onCreate
 * inflates the layout and shows or hides the close and continue controls from Constants flags. It
 * fills an auto-cycling slider from PremiumScreenViewModel and asks PlayPurchases for product
 * details. The fetched list is stored in premiumArrayList on the UI thread, and the buy button is
 * enabled only at that point, because the click handler looks the product up in that list. A
 * successful purchase sets isPremiumUser, saves the flag through the Room DAO on an IO coroutine,
 * switches ads off and closes the screen.
 */
package com.example.thumbnailmaker.ui.Premium

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.ProductDetails
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.data.room.AppDatabase
import com.example.thumbnailmaker.databinding.ActivityPremiumBinding
import com.example.thumbnailmaker.extensions.openUrl
import com.example.thumbnailmaker.extensions.update
import com.example.thumbnailmaker.helpers.AdConfig
import com.example.thumbnailmaker.helpers.BaseActivity
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.Constants.ONETIME_ID
import com.example.thumbnailmaker.helpers.Constants.isContinueEnabledOnPaywall
import com.example.thumbnailmaker.helpers.Constants.isCrossBtnEnabledOnPaywall
import com.example.thumbnailmaker.helpers.Constants.isPremiumUser
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.helpers.MixPanelClass
import com.example.thumbnailmaker.helpers.PlayPurchases
import com.example.thumbnailmaker.ui.Premium.model.PremiumSliderModel
import com.example.thumbnailmaker.ui.Premium.presentation.AdSliderAdapter
import com.example.thumbnailmaker.ui.Premium.vm.PremiumScreenViewModel
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch

class PremiumActivity : BaseActivity() {

    lateinit var binding: ActivityPremiumBinding
    lateinit var localStorage: LocalStorage
    private val slidersList: MutableList<PremiumSliderModel> = mutableListOf()
    /**
     * Holds the product details returned by PlayPurchases and stays empty until its callback runs,
     * so any lookup made before then finds nothing.
     */
    private var premiumArrayList: List<ProductDetails> = arrayListOf()


    /**
     * Passes 0 as the enter animation and a slide-to-bottom exit animation. The close button, the
     * continue text and a successful purchase all leave the screen through here.
     */
    internal fun finishScreen() {
        finish()
        overridePendingTransition(
            0, R.anim.slide_out_to_bottom_original
        )
    }

    private fun shineAnimation(){
        val animationIv = binding.animationIv
        val anim = AnimationUtils.loadAnimation(this, R.anim.shine_custom_animation)
        animationIv.startAnimation(anim)

        // Each time the animation ends, the listener starts the same animation again, so the shine
        // repeats for as long as the activity keeps running it.
        anim.setAnimationListener(object: Animation.AnimationListener{
            override fun onAnimationEnd(animation: Animation?) {
                animationIv.startAnimation(anim)
            }

            override fun onAnimationStart(p0: Animation?) {
            }

            override fun onAnimationRepeat(p0: Animation?) {
            }
        })
    }



    /**
     * When backBtnAvailableOnPremiumScreen is false the back press is ignored, so the user can
     * leave only through the close or continue controls or by completing a purchase.
     */
    override fun onBackPressed() {
        if (Constants.backBtnAvailableOnPremiumScreen) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fullscreen flag is set before setContentView, so the layout is shown without the
        // status bar.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = ActivityPremiumBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        localStorage = LocalStorage(this)
        //Mix Panal
        MixPanelClass.shared.premiumScreenVisited("OneTime")

        if (isContinueEnabledOnPaywall) {
            binding.orText.visibility = View.VISIBLE
            binding.continueLimitedTxt.visibility = View.VISIBLE
        } else {
            binding.orText.visibility = View.GONE
            binding.continueLimitedTxt.visibility = View.GONE
        }

        if (isCrossBtnEnabledOnPaywall) {
            binding.icCloseBtn.visibility = View.VISIBLE
        } else {
            binding.icCloseBtn.visibility = View.GONE
        }

        // On each emission the list contents are replaced through update and a new adapter is
        // built. Auto-cycling then restarts with a three-second scroll interval.
        ViewModelProvider(this)[PremiumScreenViewModel::class.java].premiumSliders.observe(this) { it ->
            slidersList.update(it)
            val sliderAdapter = AdSliderAdapter(this, slidersList)
            binding.sliderView.setSliderAdapter(sliderAdapter)
            binding.sliderView.setIndicatorAnimation(IndicatorAnimationType.FILL)
            binding.sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
            binding.sliderView.setAutoCycleDirection(2)
            binding.sliderView.setScrollTimeInSec(3)
            binding.sliderView.startAutoCycle()
        }

        // The button stays disabled until the product callback has filled premiumArrayList, so a
        // tap cannot search an empty list.
        binding.buyPremiumBtnReal.isEnabled = false
        // Every view change and the list assignment inside this callback are wrapped in
        // runOnUiThread.
        PlayPurchases.shared.initializeClass(this@PremiumActivity) { it ->
            Log.v("testingPurchases__", "Responsehere::  " + it.size)
            val oneTimeItem = it.firstOrNull {
                it.productId.equals(ONETIME_ID)
            }
            oneTimeItem?.let {
                runOnUiThread {
                    // The label is the store-formatted price, then " / ", then the lifetime string
                    // resource.
                    binding.lifeTimePackageText.text =
                        oneTimeItem.oneTimePurchaseOfferDetails!!.formattedPrice + " / " + resources.getString(
                            R.string.lifetime
                        )
                }
            }
            runOnUiThread {
                binding.buyPremiumBtnReal.isEnabled = true
                // The list is copied into a new ArrayList, so later changes to the callback's list
                // do not affect the stored copy.
                premiumArrayList = ArrayList(it)
            }

        }

        binding.icCloseBtn.setOnClickListener {
            finishScreen()
        }

        binding.continueLimitedTxt.setOnClickListener {
            finishScreen()
        }


        binding.buyPremiumBtnReal.setOnClickListener {
            val oneTimeItem = premiumArrayList.firstOrNull {
                it.productId.equals(ONETIME_ID)
            }
            // If no product with ONETIME_ID is in the list, the tap does nothing.
            oneTimeItem?.let {
                PlayPurchases.shared.purchasePackageNow(
                    it,
                    this
                ) { isSuccess, message ->
                    if (isSuccess) {
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                        MixPanelClass.shared.planUpgraded()
                        isPremiumUser = true
                        // The database write is launched without waiting for it, so finishScreen
                        // runs before the write has finished.
                        CoroutineScope(IO).launch {
                            AppDatabase.getInstance(this@PremiumActivity).daoPref().updatePrefData(true)
                        }
                        // SHOW_ADS is derived from isPremiumUser. After a purchase sets
                        // isPremiumUser to true, SHOW_ADS becomes false.
                        AdConfig.SHOW_ADS.value = !isPremiumUser
                        finishScreen()
                    } else {
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        binding.privacyPolicyTxt.setOnClickListener {
            openUrl("https://publisher.example/thumbnailmaker/privacy.html")
        }
        binding.termsConditionsTxt.setOnClickListener {
            openUrl("https://publisher.example/terms-of-use")
        }

        // The repeating shine starts only after the binding is in place, because shineAnimation
        // reads binding.animationIv.
        shineAnimation()
    }



}
