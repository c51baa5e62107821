/*
 * Shows story templates in a two-column grid with a banner ad that can be removed. initViews gives
 * the adapter one PostStoryModel, which the PostStoryViewModel's stories data overwrites in place
 * on each emission. It then subscribes to AdConfig.SHOW_ADS to add or remove the banner. A tapped
 * item's number goes to TemplateUtils.loadTemplate through the host activity. The binding is
 * inflated in onCreateView before initViews runs, since all helpers depend on it.
 */
package com.example.thumbnailmaker.ui.posts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.databinding.FragmentInstaStoriesBinding
import com.example.thumbnailmaker.extensions.generateLayoutParams
import com.example.thumbnailmaker.extensions.getPremiumIntent
import com.example.thumbnailmaker.extensions.toPx
import com.example.thumbnailmaker.helpers.AdConfig
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.ui.editing.util.TemplateUtils
import com.example.thumbnailmaker.ui.posts.model.PostStoryModel
import com.example.thumbnailmaker.ui.posts.presentation.YoutubeStoriesAdapter
import com.example.thumbnailmaker.ui.posts.vm.PostStoryViewModel
import com.example.thumbnailmaker.ui.templates.model.CategoryTemplatedModel
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

class YoutubeStoriesFragment : Fragment() {
    lateinit var binding: FragmentInstaStoriesBinding
    lateinit var youtubeStoriesAdapter: YoutubeStoriesAdapter
    /**
     * This instance is shared with the adapter. Observers copy fields into it rather than
     * assigning a new object, so the adapter always reads the latest values.
     */
    private val storyModel = PostStoryModel()

    companion object {
        @JvmStatic
        fun newInstance() = YoutubeStoriesFragment()
    }

    private fun initViews() {
        binding.recycler.layoutManager = GridLayoutManager(binding.recycler.context, 2)
        // The final flag is true only when clicks is above 1 and the user is not premium. For
        // example, clicks 1 gives false, and clicks 2 for a non-premium user gives true. The call
        // is skipped when there is no activity.
        youtubeStoriesAdapter = YoutubeStoriesAdapter(storyModel) { clicks ->
            activity?.let {
                TemplateUtils.loadTemplate(it,CategoryTemplatedModel(storyModel.name, clicks.toString()),
                    clicks > 1 && !Constants.isPremiumUser());
            }
        }
        binding.recycler.adapter = youtubeStoriesAdapter
        ViewModelProvider(this)[PostStoryViewModel::class.java].stories.observe(
            viewLifecycleOwner
        ) {
            // Update item state
            storyModel.apply {
                count = it.count; name = it.name; displayName = it.displayName
            }
            // The adapter holds the same object and gets no other notice of the change, so it is
            // told to rebind here.
            youtubeStoriesAdapter.notifyDataSetChanged()
        }
        setupBannerAd()
    }

    private fun setupBannerAd() {
        // Observed with the view's lifecycle, so the observer goes with the view.
        AdConfig.SHOW_ADS.observe(viewLifecycleOwner)
        {
            if(it) {
                showAd()
            } else {
                hideAd()
            }
        }
    }

    private fun hideAd() {
        // The banner is removed entirely, so showing ads again creates and loads a fresh one.
        binding.adLayoutStoryFragment.removeAllViews();
        binding.adLayoutStoryFragment.visibility = View.GONE;
        binding.crossIcStoryAd.visibility = View.GONE;
    }

    private fun showAd() {
        binding.adLayoutStoryFragment.visibility = View.VISIBLE;
        binding.crossIcStoryAd.visibility = View.VISIBLE;
        // Tapping the close icon opens the intent from getPremiumIntent. It does not dismiss the
        // banner by itself.
        binding.crossIcStoryAd.setOnClickListener {
            activity?.let {
                with(it)
                {
                    startActivity(it.getPremiumIntent());
                    overridePendingTransition(R.anim.slide_in_to_top, 0);
                }
            }
        }
        val adFrame = binding.adLayoutStoryFragment;
        // The frame is emptied first so that several true emissions of SHOW_ADS leave only one
        // banner in it.
        adFrame.removeAllViews()
        // The banner is created only when an activity is attached. It joins the frame before
        // load() is called.
        activity?.let { act ->
            BannerView(act, "Banner_Android", UnityBannerSize(320, 50)).apply {
                layoutParams = adFrame.generateLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,
                    8.toPx(),8.toPx(),8.toPx(),8.toPx())
                adFrame.addView(this)
                load()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned before initViews, because that method and its observers read it.
        binding = FragmentInstaStoriesBinding.inflate(inflater, container, false)
        initViews();
        return binding.root
    }

}
