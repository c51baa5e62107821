/*
 * Lists cover sizes and, when one is picked, stores its category and size on the shared
 * templateModel and opens the background chooser. When that chooser returns a background path, the
 * fragment builds a background image model scaled to the screen width and appends it to the
 * template. It then calls startEditing and finishes the host activity inside the callback given to
 * the interstitial call. onCreateView must inflate the binding before initViews, since every view
 * step reads it. The banner area follows AdConfig.SHOW_ADS for as long as the view exists.
 */
package com.example.thumbnailmaker.ui.coverMaker.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.data.DataSource
import com.example.thumbnailmaker.databinding.FragmentCoverSizeBinding
import com.example.thumbnailmaker.extensions.generateLayoutParams
import com.example.thumbnailmaker.extensions.getPremiumIntent
import com.example.thumbnailmaker.extensions.startEditing
import com.example.thumbnailmaker.extensions.toPx
import com.example.thumbnailmaker.helpers.AdConfig
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.helpers.ads.AdsManager
import com.example.thumbnailmaker.ui.coverMaker.BackgroundChoosingActivity
import com.example.thumbnailmaker.ui.editing.util.EditingUtils
import com.example.thumbnailmaker.ui.stickerView.CGRect
import com.example.thumbnailmaker.ui.stickerView.CGSize
import com.example.thumbnailmaker.ui.templates.model.CategoryTemplatedModel
import com.example.thumbnailmaker.ui.templates.model.ImageModel
import com.example.thumbnailmaker.ui.templates.model.ImageType
import com.example.thumbnailmaker.ui.templates.model.TemplateViewModel
import com.example.thumbnailmaker.ui.utils.SizeUtils
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

class CoverSizeFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(): CoverSizeFragment {
            return CoverSizeFragment()
        }
    }

    private lateinit var binding: FragmentCoverSizeBinding
    /**
     * The click callback writes to this instance and the result callback reads from it. Category
     * and size set before the chooser opens are still there when its result arrives.
     */
    var templateModel: TemplateViewModel = TemplateViewModel()
    /**
     * Lazy, so context is read on first use in initViews, while the fragment is attached.
     */
    private val localStorage by lazy { LocalStorage(context) }

    private fun initViews() {
        binding.coverRecycler.layoutManager = LinearLayoutManager(binding.coverRecycler.context)
        val currentTheme = localStorage.currentTheme
        val covers = DataSource.buildCoversDataSource(binding.coverRecycler.context)
        // The category takes the cover name with a "Cover - " prefix and the list index as text.
        // For example, index 2 gives "2".
        binding.coverRecycler.adapter = CoverCategoryAdapter(currentTheme, covers) { index, coverModel ->

            templateModel.category = CategoryTemplatedModel(
                "Cover - " + coverModel.name,
                index.toString()
            )
            // The same width and height are kept on the model and also sent to the chooser under
            // the "model" key.
            templateModel.size = CGSize(coverModel.width, coverModel.height)
            val intent = Intent(
                binding.coverRecycler.context,
                BackgroundChoosingActivity::class.java
            )
                .putExtra("model", CGSize(coverModel.width, coverModel.height))
            bgPickerLauncher.launch(intent)
        }

        setupBannerAd()
    }

    private fun setupBannerAd() {
        // Observes with the fragment view's lifecycle, so the observer goes with this view. Each
        // SHOW_ADS change toggles the banner.
        AdConfig.SHOW_ADS.observe(viewLifecycleOwner) { showAds ->
            if (showAds) {
                showAd()
            } else {
                hideAd()
            }
        }
    }

    /**
     * Clearing the container drops any loaded banner, not just the space it takes.
     */
    private fun hideAd() {
        binding.adLayoutCoverFragment.removeAllViews()
        binding.adLayoutCoverFragment.visibility = View.GONE
        binding.crossIcCoverAd.visibility = View.GONE

    }

    private fun showAd() {
        binding.adLayoutCoverFragment.visibility = View.VISIBLE
        binding.crossIcCoverAd.visibility = View.VISIBLE
        // The close icon opens the premium screen with a slide-in enter animation and no exit
        // animation (0).
        binding.crossIcCoverAd.setOnClickListener {

            activity?.apply {
                startActivity(getPremiumIntent())
                overridePendingTransition(
                    R.anim.slide_in_to_top, 0
                )
            }

        }
        // removeAllViews runs first so that repeated true emissions never stack banners. If no
        // activity is attached, the container stays visible but empty.
        binding.adLayoutCoverFragment.apply {
            removeAllViews()
            activity?.let { hostActivity ->
                val bannerView = BannerView(hostActivity, "Banner_Android", UnityBannerSize(320, 50))
                bannerView.layoutParams = generateLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    8.toPx(), 8.toPx(), 8.toPx(), 8.toPx()
                )
                addView(bannerView)
                bannerView.load()
            }
        }
    }

    /**
     * Registered in a property initializer, so registration happens before the fragment is
     * created, as the Activity Result API requires.
     */
    private val bgPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A cancelled result or a missing "data" string does nothing. The category and size
        // already set on templateModel stay as they are.
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.apply {
                getStringExtra("data")?.let { backgroundPath ->
                    val backgroundViewModel = ImageModel()
                    backgroundViewModel.imagePath = backgroundPath
                    backgroundViewModel.viewType = ImageType.BACKGROUND
                    // The id is the current time in milliseconds as text.
                    backgroundViewModel.id = System.currentTimeMillis().toString()
                    // Floating division. For example, a 1280x720 template gives a ratio of about
                    // 1.778, and on a 1080-wide screen newHeight is 607.5.
                    val aspectRatio =
                        ((templateModel.size.width / templateModel.size.height))
                    val newHeight = SizeUtils.getScreenWidth() / aspectRatio
                    // The template's own rect is both the source and the rect being resized
                    val templateRect = CGRect(
                        0.0, 0.0, templateModel.size.width, templateModel.size.height
                    )
                    backgroundViewModel.rect = EditingUtils.resizeRect(
                        templateRect,
                        CGRect(
                            0.0, 0.0, SizeUtils.getScreenWidth(), newHeight
                        ),
                        templateRect
                    )
                    // Each OK result appends one more background view to the template.
                    templateModel.views.add(backgroundViewModel)
                    activity?.apply {
                        // This fragment gives no fallback when no activity is attached, so editing
                        // does not start in that case.
                        AdsManager.shared.showInterstitial(this) {
                            startEditing(templateModel)
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment attaches the returned root itself.
        binding = FragmentCoverSizeBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }
}
