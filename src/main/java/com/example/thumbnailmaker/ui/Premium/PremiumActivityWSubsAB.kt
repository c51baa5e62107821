/*
 * Runs a premium purchase screen with an auto-scrolling horizontal feature slider, a list of three
 * plans and a continue button that buys the selected plan. initViews fills the plan rows with
 * placeholder prices, then asks PlayPurchases for product details and writes real prices into rows
 * 0, 1 and 2 by product id before refreshing the adapter and button text on the UI thread. On a
 * successful purchase the continue button marks the user premium in memory and in the Room
 * preference table, turns ads off and closes the screen. A Handler-posted runnable moves the
 * slider 2 pixels every 25 ms, jumping back to the start at the end, and onDestroy removes it.
 */
package com.example.thumbnailmaker.ui.Premium

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.billingclient.api.ProductDetails
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.data.room.AppDatabase
import com.example.thumbnailmaker.databinding.ActivityPremiumWsubsAbBinding
import com.example.thumbnailmaker.helpers.AdConfig
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.MixPanelClass
import com.example.thumbnailmaker.helpers.PlayPurchases
import com.example.thumbnailmaker.helpers.getContinueButtonTitle
import com.example.thumbnailmaker.helpers.getPricingPhase
import com.example.thumbnailmaker.ui.Premium.model.PremiumPackageModel
import com.example.thumbnailmaker.ui.Premium.presentation.PremiumAbSliderAdapter
import com.example.thumbnailmaker.ui.Premium.presentation.PremiumPackageAbAdapter
import com.example.thumbnailmaker.ui.Premium.vm.PremiumScreenViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PremiumActivityWSubsAB : AppCompatActivity()  {

    private lateinit var binding: ActivityPremiumWsubsAbBinding
    /**
     * Stays empty until the PlayPurchases callback fills it, so a continue tap before then finds
     * no product and does nothing.
     */
    private var premiumArrayList : List<ProductDetails> = ArrayList()
    lateinit var premiumPackageAdapter : PremiumPackageAbAdapter
    lateinit var premiumSliderAdapter :  PremiumAbSliderAdapter
    /**
     * Row positions are fixed as 0 monthly, 1 yearly and 2 lifetime; the billing callback, the
     * continue button and updateBuyButton all index by this order.
     */
    var premiumPackageList = arrayListOf<PremiumPackageModel>()

    /**
     * Closes with the slide-out-to-bottom exit animation and no enter animation for the screen
     * underneath.
     */
    fun finishScreen(){
        finish()
        overridePendingTransition(0, R.anim.slide_out_to_bottom_original)
    }

    private fun initViews() {

        val premiumVM  = ViewModelProvider(this)[PremiumScreenViewModel::class.java]
        val list = premiumVM.getPremiumSliderABTesting(this)
        binding.premiumSliderRecycler.apply {
            premiumSliderAdapter = PremiumAbSliderAdapter(list)
            adapter = premiumSliderAdapter
            layoutManager = LinearLayoutManager(this@PremiumActivityWSubsAB, LinearLayoutManager.HORIZONTAL, false)
        }

        // These prices are placeholders shown until the billing callback overwrites each row with
        // store data.
        premiumPackageList.add(PremiumPackageModel("$1.99", false, resources.getString(R.string.basic),"",getString(R.string.monthly_plan)))
        premiumPackageList.add(PremiumPackageModel("$8.99", true,"82%\nOFF",resources.getString(R.string.three_days_free_trial),getString(R.string.yearly_plan)))
        premiumPackageList.add(PremiumPackageModel("$10.99", false,"50%\nOFF","",getString(R.string.lifetime)))

        binding.premiumPackageRecycler.apply {
            // The adapter hands the tapped row position to updateBuyButton so the button label
            // follows the selection.
            premiumPackageAdapter = PremiumPackageAbAdapter(premiumPackageList){
                updateBuyButton(it)
            }
            adapter = premiumPackageAdapter
            layoutManager = LinearLayoutManager(this@PremiumActivityWSubsAB)
        }

        // Matches each returned product to its row by id; products with other ids are ignored, and
        // the UI work is wrapped in runOnUiThread so it runs on the main thread whichever thread
        // delivers the callback.
        PlayPurchases.shared.initializeClass(this){ all->
            premiumArrayList = all.map { it }
            for (item in premiumArrayList){

                when(item.productId){
                    Constants.MONTHLY_SUB_ID->{
                        // The monthly row reads the first pricing phase of the first offer. The
                        // division by 1000000 is integer division on a Long, so 1,990,000 micros
                        // becomes 1.
                        premiumPackageList[0].price = item.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                        premiumPackageList[0].packageSpan = resources.getString(R.string.monthly_plan)
                        premiumPackageList[0].packagePriceInDigits = item.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceAmountMicros /1000000
                        premiumPackageList[0].priceCurrencyCode = item.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].priceCurrencyCode
                        premiumPackageList[0].packageType = resources.getString(R.string.subscribe)
                    }
                    Constants.YEARLY_SUB_ID->{
                        // The yearly row takes its phase from getPricingPhase and its button title
                        // from getContinueButtonTitle instead of fixed indexes and strings.
                        premiumPackageList[1].price = item.subscriptionOfferDetails!![0].pricingPhases.getPricingPhase().formattedPrice
                        premiumPackageList[1].packageSpan = resources.getString(R.string.yearly_plan)
                        premiumPackageList[1].packagePriceInDigits = item.subscriptionOfferDetails!![0].pricingPhases.getPricingPhase().priceAmountMicros  /1000000
                        premiumPackageList[1].priceCurrencyCode = item.subscriptionOfferDetails!![0].pricingPhases.getPricingPhase().priceCurrencyCode

                        premiumPackageList[1].packageType = item.subscriptionOfferDetails!![0].pricingPhases.getContinueButtonTitle(this)
                    }
                    Constants.ONETIME_PREMIUM_ID->{
                        // The lifetime product is a one-time purchase, so its price comes from
                        // oneTimePurchaseOfferDetails, which must be non-null here or the !!
                        // throws.
                        premiumPackageList[2].price = item.oneTimePurchaseOfferDetails!!.formattedPrice
                        premiumPackageList[2].packageSpan = resources.getString(R.string.lifetime)
                        premiumPackageList[2].packagePriceInDigits = item.oneTimePurchaseOfferDetails!!.priceAmountMicros  /1000000
                        premiumPackageList[2].priceCurrencyCode = item.oneTimePurchaseOfferDetails!!.priceCurrencyCode
                        premiumPackageList[2].packageType = resources.getString(R.string.purchase)

                    }
                }

            }

            runOnUiThread {
                with(premiumPackageAdapter){
                        // The button label depends on the packageType values just written, so it
                        // is recomputed for the current selection before the rows are redrawn.
                        updateBuyButton(premiumPackageAdapter.getCurrentlySelectedPosition())
                    notifyDataSetChanged()
                }
            }
        }

        binding.acPremiumContinueBtn.setOnClickListener {
            // Maps the selected row to its product id. If the product list has not loaded or lacks
            // that id, find returns null and the tap is ignored.
            when(premiumPackageAdapter.getCurrentlySelectedPosition()){
                0->{
                    premiumArrayList.find { it.productId == Constants.MONTHLY_SUB_ID }?.let {
                        PlayPurchases.shared.purchasePackageNow(it,this){ state,msg->
                            if (state){
                                Toast.makeText(this,msg, Toast.LENGTH_SHORT).show()
                                MixPanelClass.shared.planUpgraded()
                                Constants.isPremiumUser = true
                                // The database write runs in a new IO scope that is not tied to
                                // this activity, so it keeps going after finishScreen closes the
                                // screen.
                                CoroutineScope(Dispatchers.IO).launch {
                                    AppDatabase.getInstance(this@PremiumActivityWSubsAB).daoPref().updatePrefData(true)
                                }
                                // isPremiumUser was set to true just above, so this sets SHOW_ADS
                                // to false.
                                AdConfig.SHOW_ADS.value = !Constants.isPremiumUser
                                finishScreen()
                            } else{
                                Toast.makeText(this,msg, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
                1->{
                    // Same purchase flow as the monthly branch, for the yearly subscription.
                    premiumArrayList.find { it.productId == Constants.YEARLY_SUB_ID }?.let {
                        PlayPurchases.shared.purchasePackageNow(it,this){ state,msg->
                            if (state){
                                Toast.makeText(this,msg, Toast.LENGTH_SHORT).show()
                                MixPanelClass.shared.planUpgraded()
                                Constants.isPremiumUser = true
                                CoroutineScope(Dispatchers.IO).launch {
                                    AppDatabase.getInstance(this@PremiumActivityWSubsAB).daoPref().updatePrefData(true)
                                }
                                AdConfig.SHOW_ADS.value = !Constants.isPremiumUser
                                finishScreen()
                            } else{
                                Toast.makeText(this,msg, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
                2->{
                    // Same purchase flow again, for the one-time lifetime product.
                    premiumArrayList.find { it.productId == Constants.ONETIME_PREMIUM_ID }?.let {
                        PlayPurchases.shared.purchasePackageNow(it,this){ state,msg->
                            if (state){
                                Toast.makeText(this,msg, Toast.LENGTH_SHORT).show()
                                MixPanelClass.shared.planUpgraded()
                                Constants.isPremiumUser = true
                                CoroutineScope(Dispatchers.IO).launch {
                                    AppDatabase.getInstance(this@PremiumActivityWSubsAB).daoPref().updatePrefData(true)
                                }
                                AdConfig.SHOW_ADS.value = !Constants.isPremiumUser
                                finishScreen()
                            } else{
                                Toast.makeText(this,msg, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        }

        binding.acPremiumSkipBtn.setOnClickListener {
            finishScreen()
        }

        binding.acBackPremium.setOnClickListener {
            finishScreen()
        }

        // The no-argument Handler uses the looper of the calling thread, which is the main thread
        // because this runs from onCreate. Calling run directly does the first scroll step at once
        // and schedules the rest.
        mHandler = Handler()
        mStatusChecker.run()
        shineAnimation()
    }



    /**
     * The listener restarts the animation every time it ends, so the shine loops for as long as
     * the view exists.
     */
    private fun shineAnimation() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.shine_custom_animation)
        binding.animationIv.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Code to repeat the animation
                binding.animationIv.startAnimation(animation)
            }
        })
    }

    /**
     * Row 1 sets the title and, unless that title equals the subscribe string, shows a detail line
     * such as "Then $8.99 / Year After Trial". If the title does equal it, the detail line keeps
     * its previous visibility. Every other row hides the detail line.
     */
    private fun updateBuyButton(pos:Int){
        if (pos==1) {
            binding.premiumBtnText.text=  premiumPackageList[pos].packageType
            if (binding.premiumBtnText.text!=resources.getString(R.string.subscribe)){
                binding.premiumBtnDetailText.visibility = View.VISIBLE
                binding.premiumBtnDetailText.text = "Then " + premiumPackageList[pos].price + " / Year After Trial"
            }
        } else {
            binding.premiumBtnText.text=  premiumPackageList[pos].packageType
            binding.premiumBtnDetailText.visibility = View.GONE
        }
    }


    /**
     * System back closes the screen only when the Constants flag allows it; the skip and back
     * buttons close it in every case.
     */
    override fun onBackPressed() {
        if (Constants.backBtnAvailableOnPremiumScreen) super.onBackPressed()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPremiumWsubsAbBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        initViews()
        }
    private var mHandler: Handler? = null
    /**
     * Delay in milliseconds between slider scroll steps, passed to postDelayed.
     */
    private val mInterval = 25

    override fun onDestroy() {
        super.onDestroy()
        // Removes pending posts of the scroll runnable, which would otherwise re-post itself
        // forever.
        mHandler?.removeCallbacks(mStatusChecker)
    }

    /**
     * Finds the furthest scroll position as recycler width minus parent width, for example 1500 −
     * 1080 = 420. At or past 420 it smooth-scrolls back to 0, otherwise it moves 2 px right.
     * Before layout both widths are 0, so the limit is 0 and it keeps scrolling to 0 until the
     * views are measured.
     */
    private var mStatusChecker: Runnable = object : Runnable {
        override fun run() {
            try {
                binding.apply {

                    val scrollViewContentWidth = premiumSliderRecycler.width
                    val maxScrollX = scrollViewContentWidth - sliderRecyclerParent.width

                    if (sliderRecyclerParent.scrollX >= maxScrollX) {
                        sliderRecyclerParent.smoothScrollTo(0, 0) // Scroll back to the start position
                    } else {
                        sliderRecyclerParent.smoothScrollBy(2, 0) // Scroll by a fixed distance to the right
                    }

                }
            } finally {
                // Re-posting in finally keeps the loop going even if a step throws.
                mHandler?.postDelayed(this, mInterval.toLong())
            }
        }
    }

}
