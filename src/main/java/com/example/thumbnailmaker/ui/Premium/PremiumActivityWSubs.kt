/*
 * Shows a subscription paywall with three plan cards and an image slider, where tapping continue
 * buys the Play product behind the selected card. The cards start with fixed prices and labels,
 * then the PlayPurchases product callback overwrites them in place. The slider is fed by
 * PremiumScreenViewModel. The card position chosen in PackagesAdapter decides which product ID is
 * looked up in premiumArrayList and passed to purchasePackageNow. A successful purchase sets the
 * global premium flag, saves it through the Room preference DAO, turns ads off and closes the
 * screen with a slide-out animation.
 */
package com.example.thumbnailmaker.ui.Premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.android.billingclient.api.ProductDetails
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.databinding.ActivityPremiumWsubsBinding
import com.example.thumbnailmaker.extensions.update
import com.example.thumbnailmaker.helpers.BaseActivity
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.helpers.MixPanelClass
import com.example.thumbnailmaker.helpers.PlayPurchases
import com.example.thumbnailmaker.helpers.getContinueButtonTitle
import com.example.thumbnailmaker.helpers.getPricingPhase
import com.example.thumbnailmaker.data.room.AppDatabase
import com.example.thumbnailmaker.helpers.AdConfig
import com.example.thumbnailmaker.ui.Premium.model.PremiumPackageModel
import com.example.thumbnailmaker.ui.Premium.model.PremiumSliderModel
import com.example.thumbnailmaker.ui.Premium.presentation.AdSliderAdapter
import com.example.thumbnailmaker.ui.Premium.presentation.PackagesAdapter
import com.example.thumbnailmaker.ui.Premium.vm.PremiumScreenViewModel
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Covers overridePendingTransition and onBackPressed, both deprecated on newer Android API levels.
 */
@Suppress("DEPRECATION")
class PremiumActivityWSubs : BaseActivity() {
    lateinit var binding: ActivityPremiumWsubsBinding
    lateinit var premiumAdapter: PackagesAdapter
    lateinit var localStorage: LocalStorage
    /**
     * Holds the product details from the latest PlayPurchases callback, copied into a new
     * ArrayList. The continue button finds products here by ID, so this list is empty until that
     * callback has run.
     */
    private var premiumArrayList = arrayListOf<ProductDetails>()

    /**
     * Positions matter: the billing callback fills card 0 from the weekly product, card 1 from
     * monthly and card 2 from yearly, and the continue switch buys by the same positions.
     */
    var premiumPackageList = arrayListOf<PremiumPackageModel>()
    /**
     * Passed to the update extension with each slider emission before a new AdSliderAdapter is
     * built around it.
     */
    private val slidersList = mutableListOf<PremiumSliderModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumWsubsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        localStorage = LocalStorage(this@PremiumActivityWSubs)
        // Analytics event, tagged with this paywall variant's name.
        MixPanelClass.shared.premiumScreenVisited("Subscriptions Premium")


        // Global flags decide whether the close and skip buttons appear. When shown, both only
        // finish the screen and buy nothing.
        if(Constants.isCrossBtnEnabledOnPaywall){
            binding.acBackPremium.visibility = View.VISIBLE
        }else{
            binding.acBackPremium.visibility = View.GONE
        }
        if(Constants.isContinueEnabledOnPaywall){
            binding.acPremiumSkipBtn.visibility = View.VISIBLE
        }else{
            binding.acPremiumSkipBtn.visibility = View.GONE
        }
        binding.apply {
            acBackPremium.setOnClickListener {
                finishScreen()
            }
            acPremiumSkipBtn.setOnClickListener {
                finishScreen()
            }
        }

        //For Packages
        premiumPackageList.add(
            PremiumPackageModel(
                "$1.99",
                false,
                resources.getString(R.string.basic),
                getString(R.string.subscribe),
                getString(R.string.monthly),
            )
        )
        // These fixed prices and labels stay on screen until the billing callback overwrites them.
        // A product missing from that response leaves its card at these values.
        premiumPackageList.add(
            PremiumPackageModel(
                "$8.99",
                true,
                getString(R.string.popular),
                getString(R.string.subscribe),
                getString(R.string.yearly)
            )
        )
        premiumPackageList.add(
            PremiumPackageModel(
                "$10.99",
                false,
                getString(R.string.best),
                getString(R.string.subscribe),
                getString(R.string.lifetime)
            )
        )

        //For ViewModel/Slider
        val viewModel = ViewModelProvider(this)[PremiumScreenViewModel::class.java]
        // Every emission builds a fresh adapter and restarts auto-cycling. Each slide stays for
        // scrollTimeInSec, here 3 seconds.
        viewModel.premiumSliders.observe(this) { it ->
            slidersList.update(it)
            val adAdapter = AdSliderAdapter(this, slidersList)
            binding.sliderView.setSliderAdapter(adAdapter)
            binding.sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM)
            binding.sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
            binding.sliderView.autoCycleDirection = 2
            binding.sliderView.scrollTimeInSec = 3
            binding.sliderView.startAutoCycle()
        }

        binding.packagesRecycler.apply {
            // Keeps a single selection. For example, a tap on position 2 sets the flags to false,
            // false, true and copies card 2's packageType onto the button. notifyDataSetChanged
            // then redraws all three cards.
            premiumAdapter = PackagesAdapter(premiumPackageList) { currentPosition ->
                val size = premiumPackageList.size
                for (i in 0 until size) {
                    premiumPackageList[i].isSelected = if (i == currentPosition) true else false
                }
                binding.premiumBtnText.text = premiumPackageList[currentPosition].packageType

                premiumAdapter.notifyDataSetChanged()

            }

            adapter = premiumAdapter
            // Three columns place the three cards side by side in one row.
            layoutManager = GridLayoutManager(this@PremiumActivityWSubs, 3)
        }

        // Stays disabled until products arrive, so a tap cannot reach the purchase switch while
        // premiumArrayList is still empty.
        binding.acPremiumContinueBtn.isEnabled = false
        // The view updates are wrapped in runOnUiThread, so they reach the main thread whichever
        // thread delivers this callback.
        PlayPurchases.shared.initializeClass(this@PremiumActivityWSubs) { arrayList ->
            premiumArrayList = ArrayList(arrayList)

            // Weekly and monthly cards take formattedPrice from the first pricing phase of the
            // product's first subscription offer.
            arrayList.find { it.productId ==  Constants.WEEKLY_SUB_ID }?.let {details->
                premiumPackageList[0].price = details.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                premiumPackageList[0].packageSpan = "WEEKLY"
                premiumPackageList[0].packageType = resources.getString(R.string.subscribe)

            }
            arrayList.find { it.productId ==  Constants.MONTHLY_SUB_ID }?.let {details->
                premiumPackageList[1].price = details.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                premiumPackageList[1].packageSpan = "MONTHLY"
                premiumPackageList[0].packageType = resources.getString(R.string.subscribe)
            }

            // The yearly card takes its price from the getPricingPhase helper and its button label
            // from getContinueButtonTitle, both applied to the first offer's pricing phases.
            arrayList.find { it.productId ==  Constants.YEARLY_SUB_ID }?.let {details->
                premiumPackageList[2].price =
                    details.subscriptionOfferDetails!![0].pricingPhases.getPricingPhase().formattedPrice
                premiumPackageList[2].packageSpan = "ANNUAL"
                premiumPackageList[2].packageType =
                    details.subscriptionOfferDetails!![0].pricingPhases.getContinueButtonTitle(this@PremiumActivityWSubs)
            }



            // After the cards change, the button text is read again from the card that is still
            // selected, and purchases are then allowed.
            runOnUiThread {
                premiumAdapter.notifyDataSetChanged()
                binding.premiumBtnText.text = premiumPackageList[premiumAdapter.currentlySelectedPosition].packageType
                binding.acPremiumContinueBtn.isEnabled = true
            }

        }

        // Maps the selected position to a subscription ID. If that ID is absent from
        // premiumArrayList, the tap does nothing.
        binding.acPremiumContinueBtn.setOnClickListener {
            when(premiumAdapter.currentlySelectedPosition){
                0->{ //weekly Premium
                    val productId = premiumArrayList.find { it.productId ==  Constants.WEEKLY_SUB_ID }
                    if (productId != null) {
                        // On success the flag is set before SHOW_ADS reads it. On failure only the
                        // message is shown and the screen stays open.
                        PlayPurchases.shared.purchasePackageNow(productId,this@PremiumActivityWSubs) { status, message ->
                            if (status) {
                                Toast.makeText(this,message,Toast.LENGTH_SHORT).show()
                                MixPanelClass.shared.planUpgraded()
                                Constants.isPremiumUser = true
                                // The preference write runs in a new IO scope that is not tied to
                                // this activity, so it can continue after finishScreen closes the
                                // screen.
                                CoroutineScope(Dispatchers.IO).launch {
                                    AppDatabase.getInstance(this@PremiumActivityWSubs)
                                        .daoPref()
                                        .updatePrefData(true)
                                }
                                // Because isPremiumUser was just set to true, this always stores
                                // false.
                                AdConfig.SHOW_ADS.value = !Constants.isPremiumUser
                                finishScreen()
                            }else{
                                // Keeps the user on the paywall so they can pick another plan or
                                // retry.
                                Toast.makeText(this,message,Toast.LENGTH_SHORT).show()
                            }
                        }
                    }


                }

                // Same purchase flow as the weekly branch, but with the monthly product ID.
                1->{// Monthly Premium
                    val productId = premiumArrayList.find { it.productId ==  Constants.MONTHLY_SUB_ID }
                    if (productId != null) {
                        PlayPurchases.shared.purchasePackageNow(productId,this@PremiumActivityWSubs) { status, message ->
                            if (status) {
                                Toast.makeText(this,message,Toast.LENGTH_SHORT).show()
                                MixPanelClass.shared.planUpgraded()
                                Constants.isPremiumUser = true
                                CoroutineScope(Dispatchers.IO).launch {
                                    AppDatabase.getInstance(this@PremiumActivityWSubs)
                                        .daoPref()
                                        .updatePrefData(true)
                                }
                                AdConfig.SHOW_ADS.value = !Constants.isPremiumUser
                                finishScreen()
                            }else{
                                Toast.makeText(this,message,Toast.LENGTH_SHORT).show()
                            }
                        }
                    }

                }

                // Same purchase flow again, with the yearly product ID.
                2->{// Yearly Premium
                    val productId = premiumArrayList.find { it.productId ==  Constants.YEARLY_SUB_ID }
                    if (productId != null) {
                        PlayPurchases.shared.purchasePackageNow(productId,this@PremiumActivityWSubs) { status, message ->
                            if (status) {
                                Toast.makeText(this,message,Toast.LENGTH_SHORT).show()
                                MixPanelClass.shared.planUpgraded()
                                Constants.isPremiumUser = true
                                CoroutineScope(Dispatchers.IO).launch {
                                    AppDatabase.getInstance(this@PremiumActivityWSubs)
                                        .daoPref()
                                        .updatePrefData(true)
                                }
                                AdConfig.SHOW_ADS.value = !Constants.isPremiumUser
                                finishScreen()
                            }else{
                                Toast.makeText(this,message,Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        }

    }
    /**
     * overridePendingTransition is called right after finish: no enter animation, and this screen
     * slides out downward.
     */
    private fun finishScreen(){
        finish()
        overridePendingTransition(0,R.anim.slide_out_to_bottom_original)
    }

    /**
     * When the flag is off, the back press is swallowed, and the screen closes only through the
     * close or skip buttons or a successful purchase.
     */
    override fun onBackPressed() {
        if(Constants.backBtnAvailableOnPremiumScreen){
            super.onBackPressed()
        }
    }

}
