/*
 * Runs the home screen: one shared RecyclerView shows, one at a time, thumbnail templates grouped
 * by category, YouTube posts, YouTube stories, or tag search results, and each switch swaps its
 * adapter and layout manager. The adapter currently on that recycler is the screen's mode, and
 * observers and click handlers read it to decide whether to rebuild or re-filter. Categories from
 * TemplatesViewModel fill categoryList, which feeds the section list, the horizontal category
 * strip and the flat per-template list that search works on. A tags JSON file copied to storage is
 * parsed into searchTagModel, which supplies the autocomplete words and the word-to-template
 * matching. Non-premium users also get a banner ad whose unit ID comes from an observed value.
 */
package com.example.thumbnailmaker.ui.homeScreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.databinding.FragmentMainBinding
import com.example.thumbnailmaker.extensions.from
import com.example.thumbnailmaker.extensions.generateLayoutParams
import com.example.thumbnailmaker.extensions.premiumIntent
import com.example.thumbnailmaker.extensions.removeItemDecorations
import com.example.thumbnailmaker.extensions.showToast
import com.example.thumbnailmaker.extensions.toPx
import com.example.thumbnailmaker.extensions.update
import com.example.thumbnailmaker.helpers.AdConfig
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.FileManager
import com.example.thumbnailmaker.helpers.MixPanelClass
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.ui.Search.model.SearchModel
import com.example.thumbnailmaker.ui.Search.model.SearchTagsModel
import com.example.thumbnailmaker.ui.Search.model.Tag
import com.example.thumbnailmaker.ui.Search.presentation.SearchAdapter
import com.example.thumbnailmaker.ui.editing.util.TemplateUtils
import com.example.thumbnailmaker.ui.homeScreen.presentation.UpperCategoryAdapter
import com.example.thumbnailmaker.ui.tabbedCategories.TabbedCategoryActivity
import com.example.thumbnailmaker.ui.templates.model.CategoryModel
import com.example.thumbnailmaker.ui.templates.model.CategoryTemplatedModel
import com.example.thumbnailmaker.ui.templates.presentation.TemplatesParentAdapter
import com.example.thumbnailmaker.ui.templates.vm.TemplatesViewModel
import com.example.thumbnailmaker.ui.utils.recyclerview.RecyclerBottomMargin
import com.example.thumbnailmaker.ui.youtubePosts.model.YoutubePostsStoriesModel
import com.example.thumbnailmaker.ui.youtubePosts.presentation.YoutubePostsAdapter
import com.example.thumbnailmaker.ui.youtubePosts.vm.YoutubePostsStoriesViewModel
import com.example.thumbnailmaker.ui.youtubeStories.presentation.YoutubeStoriesAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale

/**
 * The host activity gets "bottomBar" visibility requests through SendCallback while search has
 * focus.
 */
class MainFragment : Fragment() {
    /**
     * Inflated in onCreateView; every other member reaches views through it.
     */
    lateinit var binding: FragmentMainBinding
    /**
     * Stays null until the view model delivers, so a tab opened earlier builds its adapter with
     * null and the observer rebuilds it.
     */
    private var youtubeStoriesModel: YoutubePostsStoriesModel? = null
    private var youtubeStoriesAdapter: YoutubeStoriesAdapter? = null;
    private var youtubePostsModel: YoutubePostsStoriesModel? = null
    private var youtubePostsAdapter: YoutubePostsAdapter? = null;
    private lateinit var upperCategoryAdapter: UpperCategoryAdapter
    /**
     * One entry per template position across all categories, rebuilt on every categories update;
     * filterTemplates searches a copy of it.
     */
    private var tempList: ArrayList<SearchModel> = arrayListOf()

    /**
     * Holds the full flat list after a categories update and the matches after a search.
     */
    var searchList: ArrayList<SearchModel> = arrayListOf()
    lateinit var searchAdapter: SearchAdapter
    var mSendCallback: SendCallback? = null

    /**
     * Chooses which language's word list each tag gives; set from the default Locale in initViews,
     * before the tags file is read.
     */
    var currentLanguageCode: String = "en"
    lateinit var searchTagModel: SearchTagsModel
    /**
     * Every distinct tag word in the current language, used as autocomplete suggestions.
     */
    var allTagsOfApp = ArrayList<String>()
    /**
     * The latest filter coroutine, kept so the next search can cancel it.
     */
    private var searchJob: Job? = null


    /**
     * Leaves search fully: clears text and focus, hides the keyboard and the cancel and cross
     * icons, shows the host's bottom bar again, and restores the category list if another adapter
     * is showing.
     */
    private fun cancelSearchNow(){
        binding.searchEdit.setText("")
        binding.searchEdit.clearFocus()
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchEdit.windowToken, 0)
        binding.crossIcSearch.visibility = View.GONE
        binding.cancelTxt.visibility = View.GONE
        mSendCallback?.sendData("bottomBar", View.VISIBLE)

        if (binding.recycler.adapter !is TemplatesParentAdapter) {
            binding.recycler.adapter = sectionAdapter
            binding.recycler.layoutManager = LinearLayoutManager(context)
            binding.recycler.addItemDecoration(RecyclerBottomMargin(20))
        }
    }

    /**
     * Implemented by the host activity; type names the view to change and visibility is a View
     * visibility constant.
     */
    interface SendCallback {
        fun sendData(type: String, visibility: Int?)
    }

    /**
     * A host that does not implement SendCallback makes the cast throw ClassCastException, a
     * RuntimeException, which is swallowed, so mSendCallback stays null and every ?. call is
     * skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val hostActivity: Activity = context as Activity
        try {
            mSendCallback = hostActivity as SendCallback
        } catch (e: RuntimeException) {
        }
    }

    /**
     * The binding is inflated without attaching to container, and initViews wires everything
     * before the root is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainBinding.inflate(inflater, container, false)
        initViews()

        return binding.root
    }

    /**
     * Switches to a two-column search grid if needed, then matches the search text against tag
     * words and turns matching tag keys into templates.
     */
    private fun filterTemplates(search: String) {
        if (binding.recycler.adapter !is SearchAdapter) {
            binding.crossIcSearch.visibility = View.VISIBLE
            binding.recycler.adapter = searchAdapter
            binding.recycler.layoutManager = GridLayoutManager(context, 2)
            binding.recycler.removeItemDecorations()
        }
        // Results are collected on the IO thread from a copy of tempList and handed to searchList
        // and the adapter on the main thread below. A newer search cancels the older one.
        searchList.clear()
        searchJob?.cancel()
        // Copied on the main thread so the categories observer can clear and refill tempList while
        // the coroutine reads this copy.
        val templates = ArrayList(tempList)
        searchJob = CoroutineScope(Dispatchers.IO).launch {
            val found = arrayListOf<SearchModel>()
            for (tagGroup in searchTagModel.tags) {
                // mutableMapOf keeps insertion order, so first() below is the earliest matching
                // tag in the group's order.
                var tagToShow = mutableMapOf<String, Tag>()
                for (tag in tagGroup) {
                    var textExists = false
                    tag.value.getList(currentLanguageCode).forEach {
                        // Case is ignored, so a picked tag word with capitals finds its own tag.
                        if (it.contains(search, ignoreCase = true)) {
                            textExists = true
                        }
                    }
                    if (textExists) {
                        tagToShow[tag.key] = tag.value
                    }
                }
                // A tag key is the category name followed by the template position
                if (tagToShow.keys.firstOrNull() != null) {
                    for (tempModel in templates) {
                        // Only that first key is compared; for category "Gaming" and position 3
                        // the key must be "gaming3".
                        if (tagToShow.keys.first().lowercase() == tempModel.categoryModel.name.lowercase() + tempModel.position) {
                            found.add(tempModel)
                        }
                    }
                }
            }
            // Launched as a child of searchJob, so a search already cancelled by a newer one never
            // publishes into searchList.
            launch(Dispatchers.Main) {
                searchList.addAll(found)
                // No match drops back to the category list; the cross icon stays visible.
                if (searchList.size == 0) {
                    binding.recycler.adapter = sectionAdapter
                    binding.recycler.layoutManager = LinearLayoutManager(context)
                    binding.recycler.addItemDecoration(RecyclerBottomMargin(20))
                } else {
                    searchAdapter.setValue(searchList)
                }
            }
        }

    }



    /**
     * Order matters: adapters are created here, while the observers above them receive data only
     * after the view lifecycle starts, by which time sectionAdapter and searchAdapter are set.
     */
    private fun initViews() {

        // Suggestions appear after one typed character.
        binding.searchEdit.threshold = 1
        setupBannerAd()
        ViewModelProvider(this)[YoutubePostsStoriesViewModel::class.java].apply {
            // A tab opened before its data arrived is rebuilt with the data.
            youtubeStoriesViewModel.observe(viewLifecycleOwner) {
                youtubeStoriesModel = it
                if (binding.recycler.adapter is YoutubeStoriesAdapter) selectYTStoriesTab()
            }
            youtubePostsViewModel.observe(viewLifecycleOwner) {
                youtubePostsModel = it
                if (binding.recycler.adapter is YoutubePostsAdapter) selectYTPostsTab()
            }
        }
        // Each update rebuilds the flat list: a category with count 3 gives entries for positions
        // 1, 2 and 3.
        ViewModelProvider(this)[TemplatesViewModel::class.java].categories.observe(viewLifecycleOwner) { categories ->
            categoryList.update(categories)
            sectionAdapter.setValue(categoryList)
            // A "catName" extra on the host intent scrolls the section list to that category, only
            // while it is showing.
            if (activity?.intent!!.hasExtra("catName")) {
                val index = categoryList.indexOfFirst { it.name == activity?.intent!!.getStringExtra("catName") }
                if (binding.recycler.adapter is TemplatesParentAdapter) {
                    binding.recycler.scrollToPosition(index)
                }
            }
            // upperCategoryAdapter was built with categoryList and is only notified here.
            upperCategoryAdapter.notifyDataSetChanged()
            searchList.clear()
            tempList.clear()
            for (category in categoryList) {
                (1..category.count).forEach {
                    searchList.add(SearchModel(it.toInt(), category))

                }
            }
        searchAdapter.setValue(searchList)
            // A separate copy, so searchList.clear() in filterTemplates leaves the full list
            // intact.
            tempList = ArrayList<SearchModel>(searchList)
         // An active search is re-run against the new data.
         if (binding.recycler.adapter is SearchAdapter) {
             filterTemplates(binding.searchEdit.text.toString())
         }
        }

        sectionAdapter = TemplatesParentAdapter()
        // size is the tapped template position. Outside premiumLocales the free limit is half the
        // count: count 10 gives 5, so positions 6 to 10 open locked for non-premium users.
        sectionAdapter.setOnClickListener { model, size ->
            // Templates beyond this position are locked for non-premium users
            val templatesLimit = if (Properties.premiumLocales.contains(Properties.userCountry))
                3 else (model.count / 2).toInt()
            val data = CategoryTemplatedModel(model.name,size.toString())
            activity?.let { TemplateUtils.loadTemplate(it,data,size > templatesLimit && !Constants.isPremiumUser)  }
        }


        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = sectionAdapter
        binding.recycler.addItemDecoration(RecyclerBottomMargin(20))

        // Same lock rule as the section list, using the result's own category and position.
        searchAdapter = SearchAdapter{
            val templatesLimit = if (Properties.premiumLocales.contains(Properties.userCountry))
                3 else (it.categoryModel.count / 2).toInt()
            val data = CategoryTemplatedModel(it.categoryModel.name,it.position.toString())
            activity?.let { activity -> TemplateUtils.loadTemplate(activity,data,it.position > templatesLimit && !Constants.isPremiumUser)  }
        }

        binding.categoriesRecycler.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // A tap opens TabbedCategoryActivity with the adapter's value as "catId".
            upperCategoryAdapter = UpperCategoryAdapter(categoryList) {
                this@MainFragment.startActivity(
                    Intent(
                        context, TabbedCategoryActivity::class.java
                    ).putExtra("catId", it)
                )
            }
            adapter = upperCategoryAdapter
        }
        currentLanguageCode = Locale.getDefault().language

        // Tags load in stages: the file is copied to storage, read and parsed on IO inside
        // lifecycleScope, its words gathered, then the suggestion adapter is set on Main. If
        // success is false nothing happens, so there are no suggestions and searchTagModel stays
        // unset.
        FileManager.shared.copyTagsFileToStorage(requireContext(),object : FileManager.TagsExtractionListener{
            override fun onCompletion(success: Boolean) {
                if (success) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        try {
                            val tagsFile = File(Properties.storagePath + "/tags1/" + "tags.json")
                            val jsonTags = FileManager.shared.readJsonFile(tagsFile)
                            searchTagModel = SearchTagsModel.fromJson(jsonTags)
                            for (tagGroup in searchTagModel.tags) {
                                for (tag in tagGroup) {
                                    tag.value.getList(currentLanguageCode).forEach {
                                        // The same word can appear under many tags; the contains
                                        // check keeps one copy.
                                        if (!allTagsOfApp.contains(it)) {
                                            allTagsOfApp.add(it)
                                        }
                                    }
                                }
                            }
                            launch(Dispatchers.Main) {
                                val adapter = ArrayAdapter(
                                    context!!,
                                    R.layout.layout_search_list_item,
                                    allTagsOfApp
                                )
                                binding.searchEdit.setAdapter(adapter)

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            launch(Dispatchers.Main) {
                                activity?.showToast(resources.getString(R.string.something_went_wrong))
                            }
                        }
                    }
                }
            }
        })

        // Picking a suggestion runs the filter with that exact word; analytics failures are
        // swallowed so they cannot affect the search.
        binding.searchEdit.setOnItemClickListener { parent, _, position, _ ->

                filterTemplates(
                    parent.getItemAtPosition(position).toString()
                )
            try {
                MixPanelClass.shared.searchPerformed(parent.getItemAtPosition(position).toString(), false)
            }catch (e:Exception){

            }

        }

        // Unlike cancelSearchNow, this keeps focus, keyboard and the cancel text, clearing only
        // the text and the results.
        binding.crossIcSearch.setOnClickListener {
            binding.searchEdit.setText("")
            binding.crossIcSearch.visibility = View.GONE
            if (binding.recycler.adapter !is TemplatesParentAdapter) {
                binding.recycler.adapter = sectionAdapter
                binding.recycler.layoutManager = LinearLayoutManager(context)
                binding.recycler.addItemDecoration(RecyclerBottomMargin(20))
            }
        }
        binding.cancelTxt.setOnClickListener {
            cancelSearchNow()
        }

        // Returning false lets the field's normal touch handling run after the focus request.
        binding.searchEdit.setOnTouchListener { _, _ ->
            binding.searchEdit.requestFocus()
            false
        }

        // Focus shows the cancel text and asks the host to hide its bottom bar; the posted check
        // runs on a later loop pass and takes focus back if it was lost meanwhile.
        binding.searchEdit.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.cancelTxt.visibility = View.VISIBLE
                mSendCallback?.sendData("bottomBar", View.GONE)
                binding.searchEdit.post {
                    if (!binding.searchEdit.hasFocus()) {
                        binding.searchEdit.requestFocus()
                        binding.searchEdit.requestFocusFromTouch()
                    }
                }
            }
        }


        // Starts on the thumbnails tab, matching the section adapter set above.
        selectTopUpperBtns(0)
        binding.ytThumbnailsBtnMain.setOnClickListener {
            selectTopUpperBtns(0)
            selectYTThumbnailsTab()
        }
        // selectTopUpperBtns must run first: its cancelSearchNow can put the section list back,
        // and the tab method then replaces it.
        binding.youtubePostBtnMain.setOnClickListener {
            selectTopUpperBtns(1)
            selectYTPostsTab()
        }
        binding.youtubeStoriesBtnMain.setOnClickListener {
            selectTopUpperBtns(2)
            selectYTStoriesTab()
        }

        binding.ytThumbnailsBgLayout.background = GradientDrawable().from(
            "#B24592",
            "#D25285",
            "#F15F79",
            resources.getDimension(R.dimen._4sdp),
        )



        binding.youtubePostsBgLayout.background = GradientDrawable().from(
            "#185A9D",
            "#2E95A0",
            "#43CEA2",
            resources.getDimension(R.dimen._4sdp),
        )

        binding.youtubeStoriesBgLayout.background = GradientDrawable().from(
            "#7B4397",
            "#AC3363",
            "#DC2430",
            resources.getDimension(R.dimen._4sdp),
        )


    }



    /**
     * Clears all three button backgrounds, then marks the chosen one. 1 and 2 also end any search
     * and hide the search bar and category strip; a number outside 0 to 2 leaves no button marked.
     */
    private fun selectTopUpperBtns(number: Int) {
        binding.ytThumbnailsBtnMain.background = null
        binding.youtubePostBtnMain.background = null
        binding.youtubeStoriesBtnMain.background = null
        when (number) {
            0 -> {
                binding.ytThumbnailsBtnMain.background =
                    resources.getDrawable(R.drawable.main_top_btns_bordered_bg)
                binding.searchLayout.visibility = View.VISIBLE
                binding.categoriesRecycler.visibility = View.VISIBLE
            }
            1 -> {
                binding.youtubePostBtnMain.background =
                    resources.getDrawable(R.drawable.main_top_btns_bordered_bg)
                cancelSearchNow()
                binding.searchLayout.visibility = View.GONE
                binding.categoriesRecycler.visibility = View.GONE

            }
            2 -> {
                binding.youtubeStoriesBtnMain.background =
                    resources.getDrawable(R.drawable.main_top_btns_bordered_bg)
                cancelSearchNow()
                binding.searchLayout.visibility = View.GONE
                binding.categoriesRecycler.visibility = View.GONE
            }
        }

    }

    /**
     * Builds a new adapter from the current model, which may be null. Only findId 1 is free; 2 and
     * above open locked for non-premium users.
     */
    private fun selectYTPostsTab() {
        binding.recycler.run {
            layoutManager = GridLayoutManager(context, 2)
            youtubePostsAdapter = YoutubePostsAdapter(youtubePostsModel) { findId ->
                youtubePostsModel?.let {
                    activity?.let { activity ->
                        TemplateUtils.loadTemplate(
                            activity,
                            CategoryTemplatedModel(it.name,findId.toString()),
                            findId > 1 && !Constants.isPremiumUser,
                        )
                    }
                }

            }

            adapter = youtubePostsAdapter
        }
    }
    /**
     * Same as the posts tab, using the stories model and adapter.
     */
    private fun selectYTStoriesTab() {
        binding.recycler.run {
            layoutManager = GridLayoutManager(context, 2)
            youtubeStoriesAdapter = YoutubeStoriesAdapter(youtubeStoriesModel,) { findId ->
                youtubeStoriesModel?.let {
                    activity?.let { activity ->
                        TemplateUtils.loadTemplate(
                            activity,
                            CategoryTemplatedModel(it.name,findId.toString()),
                            findId > 1 && !Constants.isPremiumUser,
                        )
                    }
                }
            }

            adapter = youtubeStoriesAdapter
        }
    }

    /**
     * Does nothing if the section list is already showing.
     */
    private fun selectYTThumbnailsTab() {
        if (binding.recycler.adapter !is TemplatesParentAdapter) {
            binding.recycler.adapter = sectionAdapter
            binding.recycler.layoutManager = LinearLayoutManager(context)
            // The posts and stories tabs keep the margin, so it is removed before one is added.
            binding.recycler.removeItemDecorations()
            binding.recycler.addItemDecoration(RecyclerBottomMargin(20))
        }
    }

    /**
     * Premium users get no banner and no close icon; others get an icon that opens the premium
     * screen with a slide-in animation.
     */
    private fun setupBannerAd() {
        if (Constants.isPremiumUser) {binding.adLayoutMainFragment.visibility = View.GONE
            binding.crossIcHomeAd.visibility = View.GONE
        } else {binding.adLayoutMainFragment.visibility = View.VISIBLE
            binding.crossIcHomeAd.visibility = View.VISIBLE
            binding.crossIcHomeAd.setOnClickListener {
                activity?.let { act ->
                    act.startActivity(act.premiumIntent)
                    act.overridePendingTransition(R.anim.slide_in_to_top, 0)
                }
            }
            // The observer goes with the fragment view. An empty ID shows no banner.
            AdConfig.BANNER_ID.observe(viewLifecycleOwner) { keyAdId ->
                if (keyAdId.isNotEmpty()) {
                    binding.adLayoutMainFragment.run {
                        removeAllViews()
                        val adView = AdView(context)
                        adView.setAdSize(AdSize.BANNER)
                        adView.adUnitId = keyAdId
                        adView.layoutParams = generateLayoutParams(
                            width = ViewGroup.LayoutParams.MATCH_PARENT,
                            height = ViewGroup.LayoutParams.WRAP_CONTENT,
                            start = 8.toPx(),
                            top = 8.toPx(),
                            end = 8.toPx(),
                            bottom = 8.toPx(),
                        )
                        addView(adView)
                        val adRequest = AdRequest.Builder().build()
                        adView.loadAd(adRequest)
                    }
                }
            }
        }
    }

    /**
     * Filled only by the categories observer; the section adapter, the category strip and the flat
     * search list all read it. As a property initializer it exists before onCreateView.
     */
    private val categoryList = mutableListOf<CategoryModel>()

    /**
     * Builds the fragment with no arguments.
     */
    companion object {
        @JvmStatic
        fun newInstance() = MainFragment()
    }

    /**
     * Set in initViews; cancelSearchNow, filterTemplates and the tab methods all restore the
     * category list through it.
     */
    lateinit var sectionAdapter: TemplatesParentAdapter
}
