/*
 * Shows post templates in a two-column grid with a banner ad that can be removed. initViews builds
 * the adapter around one PostStoryModel, and the PostStoryViewModel's posts data overwrites that
 * model in place. It then follows AdConfig.SHOW_ADS to show or hide the banner. Tapping an item
 * passes the tapped number to TemplateUtils.loadTemplate through the host activity. onCreateView
 * must inflate the binding before initViews runs, because every helper reads it.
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
import com.example.thumbnailmaker.databinding.FragmentInstaPostsBinding
import com.example.thumbnailmaker.extensions.generateLayoutParams
import com.example.thumbnailmaker.extensions.getPremiumIntent
import com.example.thumbnailmaker.extensions.toPx
import com.example.thumbnailmaker.helpers.AdConfig
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.ui.editing.util.TemplateUtils
import com.example.thumbnailmaker.ui.posts.model.PostStoryModel
import com.example.thumbnailmaker.ui.posts.presentation.YoutubePostsAdapter
import com.example.thumbnailmaker.ui.posts.vm.PostStoryViewModel
import com.example.thumbnailmaker.ui.templates.model.CategoryTemplatedModel
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

class YoutubePostsFragment : Fragment() {
    lateinit var binding: FragmentInstaPostsBinding
    lateinit var youtubePostAdapter: YoutubePostsAdapter
    /**
     * The adapter gets this same instance, and the observer mutates it instead of replacing it, so
     * the adapter reads the new values.
     */
    private val postModel = PostStoryModel()

    companion object {
        @JvmStatic
        fun newInstance() = YoutubePostsFragment()
    }

    private fun initViews() {
        binding.recycler.layoutManager = GridLayoutManager(binding.recycler.context, 2)
        // The last argument is true only for a non-premium user with a count above 1. For example,
        // count 1 gives false, and count 3 gives true unless Constants.isPremiumUser() returns
        // true. Nothing happens when the fragment has no activity.
        youtubePostAdapter = YoutubePostsAdapter(postModel) { count ->
            activity?.let {
                TemplateUtils.loadTemplate(it,
                    CategoryTemplatedModel(postModel.name, count.toString()),
                    count > 1 && !Constants.isPremiumUser());
            }
        }
        binding.recycler.adapter = youtubePostAdapter

        ViewModelProvider(this)[PostStoryViewModel::class.java].posts.observe(
            viewLifecycleOwner
        ) {
            // Update item state
            postModel.apply {
                count = it.count;
                name = it.name;
                displayName = it.displayName;
            }
            // This call is needed because the adapter holds the mutated object and has no other
            // way to learn that it changed.
            youtubePostAdapter.notifyDataSetChanged()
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
        // The banner view itself is dropped, so a later showAd builds and loads a new one.
        binding.adLayoutPostFragment.removeAllViews();
        binding.adLayoutPostFragment.visibility = View.GONE;
        binding.crossIcPostAd.visibility = View.GONE;
    }

    private fun showAd() {
        binding.adLayoutPostFragment.visibility = View.VISIBLE;
        binding.crossIcPostAd.visibility = View.VISIBLE;
        // The close icon starts the intent from getPremiumIntent. It does not hide the banner
        // itself.
        binding.crossIcPostAd.setOnClickListener {
            activity?.let {
                with(it)
                {
                    startActivity(it.getPremiumIntent());
                    overridePendingTransition(R.anim.slide_in_to_top, 0);
                }
            }
        }
        val adFrame = binding.adLayoutPostFragment;
        // Clearing the frame first stops repeated true emissions of SHOW_ADS from stacking several
        // banners in it.
        adFrame.removeAllViews()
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
        // The binding must be set before initViews, which reads it throughout, or the lateinit
        // access would throw.
        binding = FragmentInstaPostsBinding.inflate(inflater, container, false)
        initViews();
        return binding.root
    }

}
