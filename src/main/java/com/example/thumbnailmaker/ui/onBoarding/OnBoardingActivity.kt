/*
 * Runs the onboarding flow: five pages in a ViewPager with a tab indicator, plus a heading image,
 * heading text, body text and a Next/Finish button outside the pager. Changing page copies that
 * page's icon and texts into the header views, and on the last page it switches the button to its
 * Finish style. Pressing the button moves forward one page. On the last page it instead records
 * that onboarding was shown, opens MainActivity and closes this screen.
 */
package com.example.thumbnailmaker.ui.onBoarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.example.thumbnailmaker.MainActivity
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.databinding.ActivityOnboardingBinding
import com.example.thumbnailmaker.helpers.BaseActivity
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.helpers.MixPanelClass
import com.example.thumbnailmaker.ui.onBoarding.model.OnboardingModel
import com.example.thumbnailmaker.ui.onBoarding.presentation.OnBoardingViewPagerAdapter

class OnBoardingActivity : BaseActivity() {

    /**
     * Assigned at the start of onCreate, and every listener below reads it.
     */
    lateinit var binding: ActivityOnboardingBinding
    /**
     * Index i holds the content of pager page i. The adapter, the page listener and the button all
     * read this same list.
     */
    var itemsList: ArrayList<OnboardingModel> = ArrayList()
    /**
     * Created on first access, which happens only when the button is pressed on the last page.
     */
    val localStorage : LocalStorage by lazy { LocalStorage(this) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(LayoutInflater.from(this))

        setContentView(binding.root)
        // Analytics errors are swallowed so they cannot stop the onboarding screen from showing.
        try {
            MixPanelClass.shared.viewingOnBoarding()
        } catch (e: Exception) {
        }

        // Cleared before adding, so the list holds exactly the five pages below and the last page
        // sits at index 4.
        itemsList.clear()
        itemsList.add(
            OnboardingModel(
                R.drawable.onboarding_1,
                R.drawable.ic_thousand_temp_ic,
                resources.getString(R.string.templates_onboarding_heading),
                resources.getString(R.string.templates_onboarding_body)
            )
        )
        itemsList.add(
            OnboardingModel(
                R.drawable.onboarding_2,
                R.drawable.ic_alpha_pen_ic,
                resources.getString(R.string.fonts_onboarding_heading),
                resources.getString(R.string.fonts_onboarding_body)
            )
        )
        itemsList.add(
            OnboardingModel(
                R.drawable.onboarding_3,
                R.drawable.ic_twenty_cat_ic,
                resources.getString(R.string.categories_onboarding_heading),
                resources.getString(R.string.categories_onboarding_body)
            )
        )
        itemsList.add(
            OnboardingModel(
                R.drawable.onboarding_4,
                R.drawable.ic_sticker_onboarding,
                resources.getString(R.string.stickers_onboarding_heading),
                resources.getString(R.string.stickers_onboarding_body)
            )
        )
        itemsList.add(
            OnboardingModel(
                R.drawable.onboarding_5,
                R.drawable.ic_collage_ic,
                resources.getString(R.string.collage_onboarding_heading),
                resources.getString(R.string.collage_onboarding_body)
            )
        )


        val adapter = OnBoardingViewPagerAdapter(
            this@OnBoardingActivity,
            itemsList
        )

        binding.viewPagerOnBoarding.adapter = adapter

        // Creates one tab per pager page and keeps the selected tab in step with the pager.
        binding.tabLayout.setupWithViewPager(binding.viewPagerOnBoarding)

        /**
         * OnPageChangeListener for ViewPager
         */
        binding.viewPagerOnBoarding.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Runs when a new page becomes selected, either by a swipe or by the button changing
            // currentItem.
            override fun onPageSelected(position: Int) {
                binding.headingImg.setImageResource(
                    itemsList[position].headingImg
                )
                binding.headingText.text = itemsList[position].heading
                binding.detailText.text = itemsList[position].detailtext

                // With five items, position 4 gives 4 + 1 == 5, so only the last page gets the
                // Finish style.
                if (position + 1 == itemsList.size) {
                    binding.nextFinishText.text = "Finish"
                    binding.nextFinishText.setTextColor(resources.getColor(R.color.white))
                    binding.nextFinishBtn.setCardBackgroundColor(
                        resources.getColor(
                            R.color.red
                        )
                    )
                    binding.nextFinishArrow.visibility = View.GONE

                } else {
                    // Resets the Next style, which is needed when the user swipes back from the
                    // last page.
                    binding.nextFinishText.text = getString(R.string.next)
                    binding.nextFinishText.setTextColor(resources.getColor(R.color.black))
                    binding.nextFinishBtn.setCardBackgroundColor(
                        resources.getColor(
                            R.color.white
                        )
                    )
                    binding.nextFinishArrow.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        binding.viewPagerOnBoarding.currentItem = 0

        /**
         * nextBtn OnClickListner Action
         */
        binding.nextFinishBtn.setOnClickListener {
            // Uses the same last-page test as onPageSelected, so the button acts as Finish exactly
            // when it shows Finish.
            if (binding.viewPagerOnBoarding.currentItem + 1 == itemsList.size) {
                localStorage.putBoolean(LocalStorage.isOnBoardingShown,true)
                startActivity(Intent(this@OnBoardingActivity, MainActivity::class.java))
                // finish removes this screen from the back stack, so Back from MainActivity does
                // not return here.
                finish()
            } else if (binding.viewPagerOnBoarding.currentItem + 1 != itemsList.size) {
                // Moving one page forward fires onPageSelected, which updates the header and the
                // button.
                binding.viewPagerOnBoarding.currentItem =
                    binding.viewPagerOnBoarding.currentItem + 1
            }

        }

    }
}
