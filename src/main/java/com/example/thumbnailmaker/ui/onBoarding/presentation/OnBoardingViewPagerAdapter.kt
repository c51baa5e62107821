/*
 * The pager creates and removes page views itself. Each page's root view also serves as its key
 * object.
 */
package com.example.thumbnailmaker.ui.onBoarding.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.example.thumbnailmaker.databinding.LayoutOnboardingItemBinding
import com.example.thumbnailmaker.ui.onBoarding.model.OnboardingModel

/** One page per item, showing its main image; the heading and texts sit outside the pager. */
class OnBoardingViewPagerAdapter(
    private val context: Context,
    private val items: ArrayList<OnboardingModel>
) : PagerAdapter() {

    override fun getCount(): Int = items.size

    /**
     * The key returned by instantiateItem is the view, so identity alone matches a page to its
     * view.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The view is inflated without attaching it, then added to the container by hand. Its root
        // is returned as the page's key.
        val binding = LayoutOnboardingItemBinding.inflate(LayoutInflater.from(context), container, false)
        binding.onBoardingImg.setImageResource(items[position].mainImg)
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key is the page's root view, so casting it back gives the view to remove.
        container.removeView(`object` as View)
    }
}
