/*
 * Drives the home screen: shortcut buttons into other screens, a grid of popular categories, a
 * tag-based template search, a banner ad switched by a shared flag, and a background-eraser flow.
 * Search data comes from two places. The view model's category list is expanded into one
 * SearchModel per template position, and a tags JSON file copied to storage supplies per-language
 * words for both the autocomplete box and the matching. The eraser path runs from an image crop
 * through a background mask job to an erase screen and then a saving screen, handing bitmaps over
 * through static fields rather than intent extras. All wiring happens once in initViews, which
 * onCreateView calls after inflating the binding.
 */
package com.example.thumbnailmaker.ui.home

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.GridLayoutManager

import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.databinding.FragmentHomeBinding
import com.example.thumbnailmaker.extensions.generateLayoutParams
import com.example.thumbnailmaker.extensions.getMask
import com.example.thumbnailmaker.extensions.getPremiumIntent
import com.example.thumbnailmaker.extensions.hideKeyboard
import com.example.thumbnailmaker.extensions.showToast
import com.example.thumbnailmaker.extensions.toPx
import com.example.thumbnailmaker.helpers.AdConfig
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.FileManager
import com.example.thumbnailmaker.helpers.ImageUtils
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.helpers.MixPanelClass
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.helpers.TagView.TagView
import com.example.thumbnailmaker.helpers.newCrop.MLCropAsyncTask
import com.example.thumbnailmaker.helpers.newCrop.StoreManager
import com.example.thumbnailmaker.helpers.watermark.BitmapUtils
import com.example.thumbnailmaker.ui.Search.model.SearchModel
import com.example.thumbnailmaker.ui.Search.model.SearchTagsModel
import com.example.thumbnailmaker.ui.Search.model.Tag
import com.example.thumbnailmaker.ui.Search.presentation.SearchAdapter
import com.example.thumbnailmaker.ui.editing.StickerEraseActivity
import com.example.thumbnailmaker.ui.editing.util.TemplateUtils
import com.example.thumbnailmaker.ui.home.presentation.PopularCategoryAdapter
import com.example.thumbnailmaker.ui.main.MainContainerActivity
import com.example.thumbnailmaker.ui.saving.ImageSavingActivity
import com.example.thumbnailmaker.ui.tabbedCategories.TabbedCategoryActivity
import com.example.thumbnailmaker.ui.templates.model.CategoryModel
import com.example.thumbnailmaker.ui.templates.model.CategoryTemplatedModel
import com.example.thumbnailmaker.ui.templates.vm.TemplatesViewModel
import com.example.thumbnailmaker.ui.utils.DownloadBgModelProgressDialog
import com.example.thumbnailmaker.ui.utils.NewProgressBar
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

import java.io.File
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Both activity-result launchers are property initializers, so they are registered while the
 * fragment is constructed, which the Activity Result API requires to happen before the fragment
 * reaches STARTED.
 */
class HomeFragment : Fragment() {

    /**
     * Lazy, so the LocalStorage is first built inside initViews, when context is attached rather
     * than null as it is at construction.
     */
    private val localStorage by lazy { LocalStorage(context) }
    /**
     * Created in initViews; filterTemplates and the cancel handler use it, and both run only from
     * listeners set up after it is assigned.
     */
    internal lateinit var searchAdapter: SearchAdapter
    /**
     * Created fresh each time the eraser button is tapped while the model download is still
     * running; the broadcast receiver dismisses whichever instance is current.
     */
    lateinit var bgModelDownloadingDialog: DownloadBgModelProgressDialog
    /**
     * Assigned on an IO coroutine once tags.json is parsed; filterTemplates checks isInitialized
     * and finds nothing until then.
     */
    lateinit var searchTagModel: SearchTagsModel
    /**
     * Every (position, category) pair built from the latest category list; filterTemplates
     * searches a copy of it.
     */
    var tempList = arrayListOf<SearchModel>()
    /**
     * The results currently shown; the same list object is passed to searchAdapter.setItems, so it
     * is filled and cleared in place on the main thread.
     */
    internal val searchList = arrayListOf<SearchModel>()
    internal val popularCategories = arrayListOf<CategoryModel>()

    /// from the tags.json
    internal val allTagsOfApp = arrayListOf<String>()
    /**
     * Language code used to pick each Tag's word list; replaced in initViews with
     * Locale.getDefault().language before tags are read, for example "de" on a German device.
     */
    var currentLanguageCode: String = "en"
    lateinit var binding: FragmentHomeBinding
    /**
     * Host activity when it implements SendCallbackToHome, set in onAttach; it stays null
     * otherwise, and then the menu tap does nothing.
     */
    var mSendCallback: SendCallbackToHome? = null
    private var popularAdapter: PopularCategoryAdapter? = null
    /**
     * A single receiver instance, so the object unregistered later is the same one registered for
     * the download-finished broadcast.
     */
    val bgModelReceiver = MyBroadcastReceiver()
    /**
     * The running search, kept so the next query can cancel it.
     */
    private var searchJob: Job? = null


    /**
     * Switches the screen into search mode and fills searchList with templates whose tag words
     * contain the query. Matching runs on Dispatchers.IO and the result is applied on the main
     * thread; an empty result falls back to the normal home layout.
     */
    private fun filterTemplates(search: String) {
        // True until searchAdapter has been attached, so the recycler gets its emptied adapter and
        // two-column grid only on the first search of this view.
        if (binding.searchRecycler.adapter !is SearchAdapter) {
            binding.crossIcSearch.visibility = View.VISIBLE
            binding.searchRecycler.apply {
                searchList.clear()
                searchAdapter.setItems(searchList)
                adapter = null
                adapter = searchAdapter
                layoutManager =
                    GridLayoutManager(context, 2)
            }
        }
        if (binding.searchRecycler.visibility == View.GONE) {
            binding.searchRecycler.visibility = View.VISIBLE
            binding.mainLayoutHome.visibility = View.GONE
        }
        // Cleared on the calling thread; the background search collects into its own list over a
        // copy of tempList and hands it over on the main thread. A newer query cancels the older
        // search, so results from an earlier query do not carry over.
        searchList.clear()
        searchJob?.cancel()
        val templates = ArrayList(tempList)
        searchJob = CoroutineScope(Dispatchers.IO).launch {
            val found = arrayListOf<SearchModel>()
            // searchTagModel is filled only after the tags file is parsed; a search before that
            // leaves found empty, so the home layout comes back.
            if (this@HomeFragment::searchTagModel.isInitialized) {
                // Each element of tags is a map from a key to a Tag; every map is scanned on its
                // own, and at most one key from it is used.
                searchTagModel.tags.forEach { tag ->
                    val matchingTag = mutableMapOf<String, Tag>()
                    // Records each key whose word list for the current language has a word
                    // containing the query, moving on to the next key after the first hit.
                    for ((key, tagObj) in tag.entries) {
                        val list = tagObj.getList(currentLanguageCode)
                        for (item in list) {
                            // Case is ignored, so a picked word with capitals finds its own tag.
                            if (item.contains(search, ignoreCase = true)) {
                                matchingTag[key] = tagObj
                                break
                            }
                        }
                    }
                    // Only the first recorded key of this map is compared with templates;
                    // mutableMapOf keeps insertion order, so that is the first matching entry in
                    // the map's iteration order.
                    if (matchingTag.keys.firstOrNull() != null) {
                        try {
                            templates.forEach {
                                // A key names a category plus a template position, compared
                                // case-insensitively: key "Gaming3" matches category "gaming" at
                                // position 3 but not at position 30, since "gaming30" differs.
                                if (matchingTag.keys.first()
                                        .lowercase() == (it.categoryModel.name.lowercase() + it.position)
                                ) {
                                    found.add(it)
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            // Runs on the main thread because it touches searchList and views; found is read here
            // only after the IO loop has finished filling it.
            launch(Dispatchers.Main) {
                searchList.addAll(found)
                // With no matches, setItems is skipped and the normal layout is shown instead of
                // an empty grid.
                if (searchList.size == 0) {
                    binding.mainLayoutHome.visibility = View.VISIBLE
                    binding.searchRecycler.visibility = View.GONE
                } else {
                    searchAdapter.setItems(searchList)
                }
            }
        }
    }

    /**
     * Receives the crop screen's result. On success with a URI it decodes the image, runs the mask
     * job, picks the bitmap to erase and opens StickerEraseActivity through bgEraseResultLauncher;
     * a failed crop or a null URI does nothing. The progress bar is dismissed when the stream or
     * the bitmap is missing, or in the mask job's callback before the erase screen opens.
     */
    val imagePickerLauncherForBgRemover =
        this.registerForActivityResult(CropImageContract()) { result ->
            if (result.isSuccessful) {
                val imageUri = result.uriContent
                if (imageUri != null) {
                    // Handle crop complete
                    val progresBar = NewProgressBar(requireContext()).apply { show() }
                    // Decoding and file copying run on IO, tied to the fragment's lifecycleScope.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val inputStream = activity?.contentResolver?.openInputStream(imageUri)
                        if (inputStream != null) {
                            // The stream is copied to a temp file first so the image can be
                            // decoded from a file path.
                            val tempFile: File =
                                BitmapUtils.shared.createTempFileFromInputStream(inputStream)
                            val bitmap =
                                ImageUtils.shared.getCompressedBitmapFromCamera(tempFile.absolutePath)
                            if (bitmap != null) {

                                // Clears any crop and mask left from an earlier run and stores the
                                // new original before the mask job starts.
                                StoreManager.setCurrentCropedBitmap(activity, null)
                                StoreManager.setCurrentCroppedMaskBitmap(activity, null)
                                StoreManager.setCurrentOriginalBitmap(activity, bitmap)

                                var cutBit: Bitmap? = null
                                // The callback's first argument is the job's output bitmap and is
                                // treated as non-null; the other three are ignored.
                                MLCropAsyncTask({ it, _, _, _ ->

                                    val width = bitmap.width
                                    val height = bitmap.height

                                    val pixels = IntArray(width * height)
                                    bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

                                    // Blank bitmap the mask is drawn into
                                    val blankMask = Bitmap.createBitmap(
                                        width,
                                        height,
                                        Bitmap.Config.ARGB_8888
                                    )
                                    // The blank mask is filled with zeros, fully transparent in
                                    // ARGB_8888, before getMask draws into it.
                                    blankMask.setPixels(IntArray(width * height), 0, width, 0, 0, width, height)
                                    // Only the size of getMask's result is used: the next lines
                                    // replace it with the job's output scaled to that width and
                                    // height without filtering.
                                    cutBit = getMask(bitmap, blankMask, width, height)
                                    val (maskWidth, maskHeight) = cutBit!!.width to cutBit!!.height

                                    cutBit = Bitmap.createScaledBitmap(it!!, maskWidth, maskHeight, false)
                                    // Palette and the activity launch touch views, so they move to
                                    // the UI thread; nothing runs if the fragment has lost its
                                    // activity.
                                    activity?.runOnUiThread {
                                        // When Palette finds no dominant swatch, the toast reports
                                        // failed detection and the erase screen gets the uncut
                                        // original instead of the cut.
                                        val palette: Palette =
                                            Palette.from(cutBit!!).generate()
                                        val dominantSwatch: Palette.Swatch? =
                                            palette.dominantSwatch ?: run {
                                                Toast.makeText(
                                                    context,
                                                    "Human detection is failed. Please try again.",
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                                null
                                            }

                                        Log.v(
                                            "CheckingOrg__",
                                            "OriginalBItmap Width:: ${cutBit?.width}   Height: ${cutBit?.height}"
                                        )
                                        progresBar.dismiss()
                                        if (dominantSwatch != null) {
                                            // The erase screen reads its input from this static
                                            // field rather than from the intent.
                                            StickerEraseActivity.mainBitmap = cutBit
                                        } else {
                                            StickerEraseActivity.mainBitmap = bitmap
                                        }
                                        val intent = Intent(context, StickerEraseActivity::class.java)
                                            .putExtra("openFrom", "home")
                                        // Launched through bgEraseResultLauncher, so a RESULT_OK
                                        // return leads on to the saving screen.
                                        bgEraseResultLauncher.launch(intent)
                                    }

                                }, activity, null).execute()

                            } else withContext(Dispatchers.Main) { progresBar.dismiss() }
                        } else withContext(Dispatchers.Main) { progresBar.dismiss() }
                    }

                }
            }

        }


    /**
     * On RESULT_OK, passes the companion's bgErasedBitmap to ImageSavingActivity through its
     * static field and opens it; if that bitmap is null, or the result is not OK, nothing opens.
     */
    internal val bgEraseResultLauncher =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == AppCompatActivity.RESULT_OK) {
                bgErasedBitmap?.let {
                    ImageSavingActivity.bitmapToSave = it
                    startActivity(Intent(context, ImageSavingActivity::class.java))
                }

            }
        }

    /**
     * Runs once per view from onCreateView and performs all setup: images, ad, animation, tag
     * chips, view-model observers, button handlers, the search adapter, tag-file loading and
     * search-box listeners. It reads binding throughout, so it must not run before inflation.
     */
    private fun initViews() {


        // Each image tries its first drawable and falls back to the second if setting the first
        // throws.
        setImageResourceSafely(binding.bgTopIv, R.drawable.ic_home_top_im, R.drawable.ic_home_top_im_ex)
        setImageResourceSafely(binding.menuIcon, R.drawable.ic_menu_ic, R.drawable.ic_menu_ic_png)
        setImageResourceSafely(binding.icPremiumBtn, R.drawable.ic_premium_ic_white, R.drawable.ic_premium_ic_white_png)
        setupBannerAd()
        shineAnimation()
        binding.apply {
            // Tag chips are styled here, before any tags arrive from the view model.
            tagContainer.tagTextColor = resources.getColor(R.color.red)
            tagContainer.tagBackgroundColor = resources.getColor(R.color.white)
            tagContainer.tagBorderRadius = 20f
            tagContainer.tagTextSize = resources.getDimension(R.dimen._11sdp)
            tagContainer.gravity = Gravity.CENTER
            tagContainer.horizontalInterval = resources.getDimension(R.dimen._1sdp)
            tagContainer.setTheme(-1)
            tagContainer.isTagViewClickable = true
        }


        binding.popularCategoryRecycler.layoutManager = GridLayoutManager(context, 2)
        // The progress bar appears only on the first home visit, tracked by a stored flag that is
        // set at once. It is dismissed when the popular list arrives; on later visits dismiss is
        // still called on a bar that was never shown.
        var progress = NewProgressBar(requireContext())
        if (!localStorage.getBoolean("firstTimeHomeScreenDone")) {
            localStorage.putBoolean("firstTimeHomeScreenDone", true)
            progress.show()
        }


        // Scoped to this fragment, so the same view model instance is kept while the fragment
        // lives, across view recreation.
        ViewModelProvider(this)[TemplatesViewModel::class.java].apply {
            categories.observe(viewLifecycleOwner) { categories ->
                try {
                    // Rebuilt from scratch on each emission: a category with count 3 adds (1,
                    // cat), (2, cat) and (3, cat), so positions are 1-based.
                    tempList.clear()
                    categories.map {
                        val pos = (1..it.count).toList()
                        pos.forEach { position ->
                            tempList.add(SearchModel(position.toInt(), it))
                        }
                    }

                } catch (e: Exception) {
                }
                // Popular entries are looked up by name in the latest category list; a name with
                // no matching category is dropped, and a found one gets the popular index written
                // onto that category object itself. The observer of the previous list is removed
                // first, so one observer stays.
                popularCategories.removeObservers(viewLifecycleOwner)
                popularCategories.observe(viewLifecycleOwner) { popularIndexes ->
                    this@HomeFragment.popularCategories.clear()
                    popularIndexes.forEach { categoryIndexModel ->
                        categories.find { catModel ->
                            catModel.name == categoryIndexModel.name
                        }?.let {
                            // The index is written onto the category object itself, which the
                            // SearchModel entries in tempList also reference.
                            it.index = categoryIndexModel.index
                            this@HomeFragment.popularCategories.add(it)
                        }
                    }
                    binding.popularCategoryRecycler.apply {
                        // A new adapter is built on every emission over the fragment list; a tap
                        // at index i opens the tabbed category screen for the i-th popular
                        // category's name.
                        popularAdapter = PopularCategoryAdapter(this@HomeFragment.popularCategories, onClick = {
                            startActivity(
                                Intent(
                                    this@HomeFragment.context,
                                    TabbedCategoryActivity::class.java
                                ).putExtra("catName", this@HomeFragment.popularCategories[it].name)
                            )
                            try {
                                MixPanelClass.shared.popularCategoryTapped(this@HomeFragment.popularCategories[it].name)
                            } catch (e: Exception) {
                            }
                        })
                        adapter = popularAdapter
                    }
                    progress.dismiss()
                }

            }
            // Tag chips come straight from the view model's tags, separate from the JSON words
            // used for autocomplete.
            tags.observe(viewLifecycleOwner) {
                binding.tagContainer.setTags(it)
            }
        }
        binding.apply {


            // Each shortcut opens MainContainerActivity with a screen constant under
            // WHICH_SCREEN_TO_SHOW and logs the same constant.
            readyMadeThumbnailsBtn.setOnClickListener {
                startActivity(
                    Intent(context, MainContainerActivity::class.java)
                        .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.MAIN_SCREEN)
                )
                MixPanelClass.shared.homeButtonTapped(Constants.MAIN_SCREEN)
            }
            customLayoutBtn.setOnClickListener {
                startActivity(
                    Intent(context, MainContainerActivity::class.java)
                        .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.CUSTOM_SCREEN)
                )
                MixPanelClass.shared.homeButtonTapped(Constants.CUSTOM_SCREEN)
            }
            draftsLayoutBtn.setOnClickListener {
                startActivity(
                    Intent(context, MainContainerActivity::class.java)
                        .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.DRAFTS_SCREEN)
                )
                MixPanelClass.shared.homeButtonTapped(Constants.DRAFTS_SCREEN)
            }
            coverMakerLayBtn.setOnClickListener {
                startActivity(
                    Intent(context, MainContainerActivity::class.java)
                        .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.COVER_MAKER)
                )
                MixPanelClass.shared.homeButtonTapped(Constants.COVER_MAKER)
            }
            youtubeStoriesLayBtn.setOnClickListener {
                startActivity(
                    Intent(context, MainContainerActivity::class.java)
                        .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.YOUTUBE_STORIES)
                )
                MixPanelClass.shared.homeButtonTapped(Constants.YOUTUBE_STORIES)
            }
            youtubePostLayBtn.setOnClickListener {
                startActivity(
                    Intent(context, MainContainerActivity::class.java)
                        .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.YOUTUBE_POSTS)
                )
                MixPanelClass.shared.homeButtonTapped(Constants.YOUTUBE_POSTS)
            }
            backgroundEraserLayBtn.setOnClickListener {
                // isBgModelDownloaded is a shared status string: "done" opens the cropper at once,
                // "started" waits for the download broadcast, and any other value makes the tap do
                // nothing.
                if (Constants.isBgModelDownloaded == "done") {
                    try {
                        MixPanelClass.shared.backgroundEraserTappedFromHomeScreen()

                        // The cropper offers both gallery and camera; null passes no preselected
                        // image URI.
                        imagePickerLauncherForBgRemover.launch(CropImageContractOptions(null,
                            CropImageOptions(imageSourceIncludeGallery = true, imageSourceIncludeCamera = true)))

                    } catch (e: Exception) {
                    }
                }
                else if (Constants.isBgModelDownloaded == "started"){
                    // handle the broadcast
                    val intentFilter = IntentFilter().apply {
                        // Registered on the host activity as not exported, so it receives only
                        // this app's broadcasts; MyBroadcastReceiver opens the cropper when the
                        // broadcast arrives.
                        addAction("com.example.broadcast.MY_NOTIFICATION")
                    }
                    (context as? AppCompatActivity)?.let { ContextCompat.registerReceiver(it, bgModelReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED) }

                    bgModelDownloadingDialog = DownloadBgModelProgressDialog()
                    bgModelDownloadingDialog.show(childFragmentManager, "")

                    // Closing the dialog by hand unregisters the receiver, so a later download
                    // broadcast no longer opens the cropper.
                    bgModelDownloadingDialog.dismissListener = {
                        try {
                            (context as? AppCompatActivity)?.unregisterReceiver(bgModelReceiver)
                            bgModelDownloadingDialog.dismiss()
                        } catch (_: Exception) {
                        }
                    }
                }

            }


            // A chip tap acts like a search: it shows the cancel control, fills the box with the
            // chip's text, hides the keyboard and runs filterTemplates.
            tagContainer.setOnTagClickListener(object : TagView.OnTagClickListener {
                override fun onTagClick(position: Int, text: String) {
                    binding.cancelTxt.visibility = View.VISIBLE
                    binding.headingLayout.visibility = View.GONE
                    binding.crossIcSearch.visibility = View.VISIBLE
                    binding.searchEdit.clearFocus()

                    binding.searchEdit.setText(text)
                    binding.searchEdit.hideKeyboard()
                    filterTemplates(text)

                    try {
                        MixPanelClass.shared.searchPerformed(text, false, true,true)
                    } catch (e: Exception) {}
                }

                // Long-click, drag and cross events have no effect here.
                override fun onTagLongClick(position: Int, text: String) {
                }

                override fun onSelectedTagDrag(position: Int, text: String) {
                }

                override fun onTagCrossClick(position: Int) {
                }

            })

            // Tapping a result opens its template. For users in a premium locale only positions 1
            // to 3 are free; elsewhere the first half are free, so a count of 10 gives 5 and
            // positions 6 and up open locked unless isPremiumUser.
            searchAdapter = SearchAdapter(localStorage) {
                val openLockedAfter =
                    if (Properties.premiumLocales.contains(Properties.userCountry))
                        3
                    else
                        (it.categoryModel.count / 2).toInt()
                // The template is named by category name and position as a string, for example
                // ("Gaming", "4").
                val categoryModel = CategoryTemplatedModel(it.categoryModel.name, it.position.toString())
                activity?.let { context ->
                    TemplateUtils.loadTemplate(
                        context,
                        categoryModel,
                        it.position > openLockedAfter && !Constants.isPremiumUser
                    )
                }


            }

            currentLanguageCode = Locale.getDefault().language
            // Copies the tags file to storage. On success it then parses tags.json on IO, collects
            // each distinct word for the current language into allTagsOfApp in first-seen order,
            // and attaches them to the search box as autocomplete suggestions on the main thread.
            // If the copy reports failure, nothing further happens and search finds nothing.
            FileManager.shared.copyTagsFileToStorage(requireContext(), object : FileManager.TagsExtractionListener {
                override fun onCompletion(success: Boolean) {
                    if (success) {
                        // Tags file copied successfully, parse the JSON to extract tags
                        lifecycleScope.launch(Dispatchers.IO) {
                            try {
                                val tagsFile = File(Properties.storagePath + "/tags1/tags.json")
                                val jsonString =
                                    FileManager.shared.readJsonFile(tagsFile)

                                // Parse JSON string to extract tags
                                searchTagModel = SearchTagsModel.fromJson(jsonString)
                                // Extract all tags from the JSON and add them to allTagsOfApp
                                searchTagModel.tags.forEach { tagsMap ->
                                    tagsMap.forEach { (_, tagObj) ->
                                        tagObj.getList(currentLanguageCode).forEach { tag ->
                                            if (!allTagsOfApp.contains(tag)) {
                                                allTagsOfApp.add(tag) // Add distinct tags to the list
                                            }
                                        }
                                    }
                                }

                                Log.v(
                                    "TagsExtraction__",
                                    "Here TagsSize: ${allTagsOfApp.size}"
                                )
                                // The adapter is built on the main thread and only while context
                                // is non-null, so a detached fragment skips it.
                                launch(Dispatchers.Main) {
                                    context?.let {
                                        val adapter = ArrayAdapter(
                                            it,
                                            R.layout.layout_search_list_item, allTagsOfApp
                                        )
                                        binding.searchEdit.setAdapter(adapter)
                                    }
                                }
                            } catch (e: Exception) {
                                // Any read or parse error ends in a generic toast; searchTagModel
                                // may then stay uninitialized, which filterTemplates checks for.
                                e.printStackTrace()
                                Log.v("TagsExtraction__", "Here Error: $e")
                                launch(Dispatchers.Main) {
                                    activity?.let { context ->
                                        context.showToast(resources.getString(R.string.something_went_wrong))
                                    }
                                }
                            }
                        }
                    }
                }
            })

            // Picking a suggestion searches for the picked word directly.
            binding.searchEdit.setOnItemClickListener { parent, view, position, id ->
                binding.crossIcSearch.visibility = View.VISIBLE
                filterTemplates(parent.getItemAtPosition(position).toString())
                try {
                    MixPanelClass.shared.searchPerformed(parent.getItemAtPosition(position).toString(), false, false,true)
                }catch (e:Exception){}
            }

            // Only empties the box and hides the cross; the results and layout stay as they are.
            binding.crossIcSearch.setOnClickListener {
                binding.searchEdit.setText("")
                binding.crossIcSearch.visibility = View.GONE

            }
            // Leaves search mode completely: empties the box, drops focus and the keyboard,
            // restores the heading and the home layout, and empties and hides the results.
            binding.cancelTxt.setOnClickListener {
                binding.searchEdit.setText("")
                binding.searchEdit.clearFocus()
                (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    binding.searchEdit.windowToken,
                    0
                )
                binding.headingLayout.visibility = View.VISIBLE
                binding.crossIcSearch.visibility = View.GONE
                binding.cancelTxt.visibility = View.GONE
                if (binding.mainLayoutHome.visibility == View.GONE) {
                    binding.mainLayoutHome.visibility = View.VISIBLE
                }
                searchList.clear()
                searchAdapter.setItems(searchList)
                if (binding.searchRecycler.visibility == View.VISIBLE)
                    binding.searchRecycler.visibility = View.GONE
            }

            // Returns false so the EditText still handles the touch itself, placing the cursor and
            // raising the keyboard.
            binding.searchEdit.setOnTouchListener { v, event ->
                binding.searchEdit.requestFocus()
                false
            }
            // Gaining focus switches to search mode, showing the results area and hiding the home
            // layout; losing focus changes nothing.
            binding.searchEdit.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    binding.cancelTxt.visibility = View.VISIBLE
                    binding.headingLayout.visibility = View.GONE
                    binding.mainLayoutHome.visibility = View.GONE
                    binding.searchRecycler.visibility = View.VISIBLE
                    binding.searchEdit.post {
                        // Only request focus if the view doesn't have focus yet
                        if (!binding.searchEdit.hasFocus()) {
                            binding.searchEdit.requestFocus()
                            binding.searchEdit.requestFocusFromTouch()
                        }
                    }
                }
            }
            // The host activity decides what "menu" does; visibility is passed as null.
            binding.menuIcon.setOnClickListener {
                mSendCallback?.sendDataFromHome("menu", null)
            }
            // Premium users get no action; everyone else opens the premium screen with a slide-up
            // transition.
            binding.icPremiumBtn.setOnClickListener {
                if (Constants.isPremiumUser)
                    return@setOnClickListener

                activity?.startActivity(activity?.getPremiumIntent())
                activity?.overridePendingTransition(R.anim.slide_in_to_top, 0);
            }

        }
    }


    /**
     * Sets resourceId on imageView. If that throws, it tries fallbackResourceId once with no
     * further fallback, and if that also throws, the image is left unchanged.
     */
    private fun setImageResourceSafely(
        imageView: AppCompatImageView,
        @DrawableRes resourceId: Int,
        @DrawableRes fallbackResourceId: Int? = null
    ) {
        try {
            imageView.setImageResource(resourceId)
        } catch (e: Exception) {
            fallbackResourceId?.let { setImageResourceSafely(imageView, it) }
        }
    }


    /**
     * Shows or hides the banner each time AdConfig.SHOW_ADS emits, including the current value
     * delivered when observation starts.
     */
    private fun setupBannerAd() {
        // Observes with the view's lifecycle owner, so the observer goes with the view.
        AdConfig.SHOW_ADS.observe(viewLifecycleOwner) { shouldShowAds ->
            if (shouldShowAds) {
                showBannerAd()
            } else {
                hideBannerAd()
            }
        }
    }

    /**
     * The banner view is removed as well as its container hidden, so no loaded ad stays in the
     * layout.
     */
    private fun hideBannerAd() {
        binding.adLayoutHomeFragment.apply {
            removeAllViews()
            visibility = View.GONE
        }

        binding.crossIcHomeAd.visibility = View.GONE
    }

    /**
     * Clears the container before adding a banner, so repeated true emissions keep only one
     * BannerView.
     */
    private fun showBannerAd() {
        binding.adLayoutHomeFragment.visibility = View.VISIBLE
        binding.crossIcHomeAd.visibility=View.VISIBLE

        // The cross on the ad opens the premium screen rather than only closing the ad.
        binding.crossIcHomeAd.setOnClickListener {
            activity?.startActivity(activity?.getPremiumIntent())

            activity?.overridePendingTransition(R.anim.slide_in_to_top, 0);
        }

        binding.adLayoutHomeFragment.apply {
            removeAllViews()
            // With no activity, the container is shown but stays empty.
            activity?.let { activity ->

                // Initialize Unity Ads banner view
                val bannerView = BannerView(
                    activity,
                    "Banner_Android",
                    UnityBannerSize(320, 50)
                )

                // Set layout parameters for the banner view
                val layoutParams = generateLayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    8.toPx(),
                    8.toPx(),
                    8.toPx(),
                    8.toPx()
                )

                bannerView.layoutParams = layoutParams

                // Add the banner view to the layout
                addView(bannerView)

                // Load an ad
                bannerView.load()
            }
        }
    }
    /**
     * Plays the shine animation on animationIv and restarts it from onAnimationEnd, so it loops
     * for as long as the view lives.
     */
    private fun shineAnimation() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.shine_custom_animation)
        binding.animationIv.startAnimation(anim);
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                binding.animationIv.startAnimation(anim);
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
    }

    /**
     * Stores the host as SendCallbackToHome; a host that does not implement it raises a
     * ClassCastException, which is caught and leaves mSendCallback null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity: Activity = context as Activity
        try {
            mSendCallback = activity as SendCallbackToHome
        } catch (e: RuntimeException) {
        }
    }

    /**
     * Lets the fragment pass events to its host; type names the event, such as "menu" from the
     * menu icon.
     */
    interface SendCallbackToHome {
        fun sendDataFromHome(type: String?, visibility: Int?)
    }

    /**
     * Inner, so it can reach the fragment's dialog, launcher and receiver field. On the
     * download-finished broadcast it closes the progress dialog, logs, opens the cropper and
     * unregisters itself; all steps share one try, so an exception at any step skips the steps
     * after it.
     */
    inner class MyBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                bgModelDownloadingDialog.dismiss()
                MixPanelClass.shared.backgroundEraserTappedFromHomeScreen()
                imagePickerLauncherForBgRemover.launch(CropImageContractOptions(null,
                    CropImageOptions(imageSourceIncludeGallery = true, imageSourceIncludeCamera = true)))
                (context as? AppCompatActivity)?.unregisterReceiver(bgModelReceiver)
            } catch (_: Exception) {
            }
        }

    }




    /**
     * Inflates the binding first because initViews reads it throughout, then returns its root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentHomeBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    /**
     * bgErasedBitmap is static, so it outlives any one fragment instance; bgEraseResultLauncher
     * reads it when the erase screen returns OK.
     */
    companion object {
        var bgErasedBitmap: Bitmap? = null

        /**
         * Creates the fragment with no arguments.
         */
        @JvmStatic
        fun newInstance(): HomeFragment {

            return HomeFragment()
        }
    }

}
