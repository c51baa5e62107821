/*
 * Shows a three-column grid of thumbnail size presets and opens the custom-thumbnail editor for
 * the one picked, asking for a ratio first when a preset has a zero width or height. onCreateView
 * inflates the binding and calls initViews, which wires the grid's clicks to onSizeChoose and
 * starts following the ad flag that shows or removes a banner. A separate path fetches a category
 * template through FileManager behind a progress dialog, then reads its JSON on the IO dispatcher
 * and starts editing on the main thread. A failed fetch shows an error dialog whose retry button
 * runs loadTemplate again.
 */
package com.example.thumbnailmaker.ui.customDesign

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.data.DataSource
import com.example.thumbnailmaker.databinding.FragmentCustomTemplateBinding
import com.example.thumbnailmaker.extensions.generateLayoutParams
import com.example.thumbnailmaker.extensions.getPremiumIntent
import com.example.thumbnailmaker.extensions.append
import com.example.thumbnailmaker.extensions.showToast
import com.example.thumbnailmaker.extensions.startEditing
import com.example.thumbnailmaker.extensions.toPx
import com.example.thumbnailmaker.helpers.AdConfig
import com.example.thumbnailmaker.helpers.FileManager
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.ui.coverMaker.models.CoverModel
import com.example.thumbnailmaker.ui.customThumb.CustomThumbnailEditingActivity
import com.example.thumbnailmaker.ui.customThumb.presentation.CustomRatioPickerAdapter
import com.example.thumbnailmaker.ui.templates.model.CategoryTemplatedModel
import com.example.thumbnailmaker.ui.templates.model.TemplateModel
import com.example.thumbnailmaker.ui.templates.model.TemplateViewModel
import com.example.thumbnailmaker.ui.utils.DownloadTemplateProgressDialog
import com.example.thumbnailmaker.ui.utils.recyclerview.RecyclerAllSidesMargin
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class CustomTemplateFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(): CustomTemplateFragment {
            return CustomTemplateFragment()
        }
    }

    /**
     * Set only in onCreateView; every other method reads it, so none of them may run before the
     * view is created.
     */
    private lateinit var binding: FragmentCustomTemplateBinding

    private fun initViews() {
        binding.apply {
            recycler.also {
                it.layoutManager = GridLayoutManager(it.context, 3)
                it.adapter =
                    CustomRatioPickerAdapter(
                        DataSource.buildCustomThumbDataSource()
                    ) { coverModel -> onSizeChoose(it.context, coverModel) }
                it.addItemDecoration(RecyclerAllSidesMargin(0, 0, 15, 0))
            }

            // Ad setup runs once per view creation; after that, only changes to AdConfig.SHOW_ADS
            // switch the banner.
            setupBannerAd()
        }
    }


    private fun loadTemplate(template: CategoryTemplatedModel) {
        val progressDialog = DownloadTemplateProgressDialog()
        // The dialog cannot be dismissed by the user and closes only through onError or
        // onCompletion below.
        progressDialog.isCancelable = false
        progressDialog.show(childFragmentManager, "")
        FileManager.shared.fetchTemplate(
            template,
            object : FileManager.StorageFileListener {
                override fun onError(errorTitle: String, errorMessage: String) {
                    progressDialog.dismiss()
                    showErrorDialog(errorTitle, errorMessage, template)

                }

                override fun onProgress(progress: Long) {
                    // Progress arrives as a Long and is narrowed to Int for the dialog.
                    progressDialog.setProgress(progress.toInt())
                }

                override fun onCompletion(success: Boolean) {
                    // Any exception from dismissing is swallowed, so the success or failure
                    // handling below still runs.
                    try {
                        progressDialog.dismiss()
                    } catch (e: Exception) {
                    }
                    if (success) {
                        // With no context, as when the fragment is detached, the result is dropped
                        // silently.
                        context?.also {
                            loadTemplateJson(it, template)
                        }
                    } else {
                        context?.also {
                            it.showToast("Something went wrong...")
                        }
                    }
                }
            },
            requireContext()
        )

    }

    /**
     * The file sits in a folder named after fileName inside the category folder, and its own name
     * is fileName.append(".json"). Reading and parsing run on IO, and editing starts on Main.
     */
    fun loadTemplateJson(context: Context, template: CategoryTemplatedModel) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val file =
                    File(Properties.storagePath + "/" + template.categoryName + "/" + template.fileName + "/" + template.fileName.append(".json"))
                val textJson = FileManager.shared.readJsonFile(file)
                val templateModel = TemplateModel.fromJson(textJson)
                // This child coroutine switches to the main thread because startEditing works with
                // UI.
                launch(Dispatchers.Main) {
                    context.startEditing(
                        TemplateViewModel.fromTemplate(
                            templateModel,
                            template
                        )
                    )
                }
            } catch (e: Exception) {
                // A read or parse failure of any kind ends here as a toast, with no retry offered.
                launch(Dispatchers.Main) {
                    context.showToast(resources.getString(R.string.something_went_wrong))
                }
            }
        }
    }


    private fun onSizeChoose(context: Context, coverModel: CoverModel) {
        // A zero width or height marks the entry that asks for a ratio instead of a fixed size.
        if (coverModel.width == 0 || coverModel.height == 0) {
            presentCustomSizePicker()
        } else {
            context.startActivity(
                Intent(context, CustomThumbnailEditingActivity::class.java).putExtra(
                    "model",
                    coverModel
                )
            )
        }
    }

    private fun presentCustomSizePicker() {
        // Ratios of width to height; the picked one opens the editor at a height of 1080.
        val ratios = mutableListOf(
            1,
            0.5,
            0.6,
            3,
            1.5,
            0.75,
            4,
            1.33,
            1.25,
            1.777,
            1.99,
            2.6,
        )
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.makers_pick_ratio)
            .setItems(ratios.map { "$it:1" }.toTypedArray()) { _, index ->
                val width = (1080 * ratios[index].toDouble()).roundToInt()
                // The smallest ratio, 0.5, still gives a width of 540, so this second call to
                // onSizeChoose always goes straight to the editor.
                onSizeChoose(requireContext(), CoverModel("Custom", "", width, 1080))
            }
            .show()
    }


    private fun setupBannerAd() {
        // The observer follows the fragment view's lifecycle, so it goes with this view.
        AdConfig.SHOW_ADS.observe(viewLifecycleOwner) { isAdsEnabled ->
            if(isAdsEnabled){
                showAd(this)
            }else{
                hideAd(this)
            }
        }

    }

    private fun hideAd(fragment: CustomTemplateFragment) {
        // The banner view is discarded here, so showAd must build and load a new one.
        fragment.binding.adLayoutCustomFragment.removeAllViews()
        fragment.binding.adLayoutCustomFragment.visibility = View.GONE
        fragment.binding.crossIcCustomAd.visibility = View.GONE
    }

    private fun showAd(fragment: CustomTemplateFragment) {
        fragment.binding.adLayoutCustomFragment.visibility = View.VISIBLE
        fragment.binding.crossIcCustomAd.visibility = View.VISIBLE
        // The close icon opens the premium screen rather than only hiding the ad.
        fragment.binding.crossIcCustomAd.setOnClickListener {
            fragment.activity?.let { activity ->
                activity.startActivity(activity.getPremiumIntent())
                activity.overridePendingTransition(R.anim.slide_in_to_top, 0)
            }

        }
        // Clearing first stops repeated true emissions from stacking several banners.
        binding.adLayoutCustomFragment.removeAllViews()
        fragment.activity?.let {
            // A 320×50 banner for the "Banner_Android" placement. It is built only while the
            // fragment has an activity.
            val bannerAdView = BannerView(it, "Banner_Android",
                UnityBannerSize(
                320, 50))
            // The banner fills the width, wraps its height, and keeps an 8 dp margin on each side.
            val params = binding.adLayoutCustomFragment.generateLayoutParams(
                width = MATCH_PARENT,
                height = WRAP_CONTENT,
                marginStart = 8.toPx(),
                marginTop = 8.toPx(),
                marginEnd = 8.toPx(),
                marginBottom = 8.toPx()
            )
            bannerAdView.layoutParams = params
            binding.adLayoutCustomFragment.addView(bannerAdView)
            // Loading starts only after the banner is in the layout.
            bannerAdView.load()
        }
    }

    fun showErrorDialog(
        errorTitle: String,
        errorMessage: String,
        template: CategoryTemplatedModel
    ) {
        val builder = AlertDialog.Builder(requireContext())
        val dialogView: View = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_error_dialog, null, false)
        // The custom layout provides the heading, body and retry views looked up below.
        builder.setView(dialogView)
        val alertDialog = builder.create()
        val errorDialogHeading = dialogView.findViewById<AppCompatTextView>(R.id.errorHeading)
        val errorDialogBody = dialogView.findViewById<AppCompatTextView>(R.id.errorBody)
        errorDialogHeading.text = errorTitle
        errorDialogBody.text = errorMessage
        val retryBtn = dialogView.findViewById<AppCompatTextView>(R.id.retryBtn)
        retryBtn.setOnClickListener {
            // Retry starts a new fetch with its own progress dialog, then closes this dialog.
            loadTemplate(template)
            alertDialog.dismiss()
        }
        alertDialog.setCancelable(true)
        try {
            // The transparent window background lets the layout's own background show. A null
            // window or a failing show is caught and logged, and no dialog appears.
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = FragmentCustomTemplateBinding.inflate(
            inflater, // layout inflater
            container,
            false
        )
        initViews()
        return binding.root
    }

}
