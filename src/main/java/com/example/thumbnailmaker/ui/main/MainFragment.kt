/*
 * Runs the home screen: a horizontal tab strip drives one shared main recycler whose adapter,
 * layout manager and decorations are swapped per tab, with template categories, a trending list, a
 * category strip and tag search on tab 0, and logos, posts and stories on tabs 1 to 3.
 * onCreateView inflates the binding and calls initViews, which builds every adapter before
 * setupTabDataSource and initViewModel run, so data arriving from TemplatesViewModel always finds
 * its adapter. Observers copy that data into lists and models the adapters already hold, then
 * refresh them. Search reads a tags JSON file copied to storage, matches typed text against the
 * tags for the device language and maps the hits onto a flat list of category and position
 * entries. If the host activity implements SendCallback, it is told to hide or show its bottom bar
 * as search gains or loses focus.
 */
package com.example.thumbnailmaker.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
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
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.data.DataSource
import com.example.thumbnailmaker.databinding.FragmentMainBinding
import com.example.thumbnailmaker.extensions.generateLayoutParams
import com.example.thumbnailmaker.extensions.getPremiumIntent
import com.example.thumbnailmaker.extensions.removeItemDecorations
import com.example.thumbnailmaker.extensions.showToast
import com.example.thumbnailmaker.extensions.toPx
import com.example.thumbnailmaker.extensions.update
import com.example.thumbnailmaker.helpers.AdConfig
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.FileManager
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.helpers.MixPanelClass
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.ui.Search.model.SearchModel
import com.example.thumbnailmaker.ui.Search.model.SearchTagsModel
import com.example.thumbnailmaker.ui.Search.model.Tag
import com.example.thumbnailmaker.ui.Search.presentation.SearchAdapter
import com.example.thumbnailmaker.ui.editing.util.TemplateUtils
import com.example.thumbnailmaker.ui.home.presentation.UpperCategoryAdapter
import com.example.thumbnailmaker.ui.main.presentation.LogosAdapter
import com.example.thumbnailmaker.ui.main.presentation.MainTabsAdapter
import com.example.thumbnailmaker.ui.posts.model.PostStoryModel
import com.example.thumbnailmaker.ui.posts.presentation.YoutubePostsAdapter
import com.example.thumbnailmaker.ui.posts.presentation.YoutubeStoriesAdapter
import com.example.thumbnailmaker.ui.tabbedCategories.TabbedCategoryActivity
import com.example.thumbnailmaker.ui.templates.model.CategoryModel
import com.example.thumbnailmaker.ui.templates.model.CategoryTemplatedModel
import com.example.thumbnailmaker.ui.templates.model.TrendingTemplateCategoryModel
import com.example.thumbnailmaker.ui.templates.presentation.TemplatesParentAdapter
import com.example.thumbnailmaker.ui.templates.presentation.TrendingTemplatesParentAdapter
import com.example.thumbnailmaker.ui.templates.vm.TemplatesViewModel
import com.example.thumbnailmaker.ui.utils.recyclerview.RecyclerBottomMargin
import com.example.thumbnailmaker.ui.utils.recyclerview.RecyclerViewMargin
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import java.io.File
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = MainFragment()
    }

    /**
     * Created on first use, which happens in initViews while the search and section adapters are
     * built, after onAttach has given the fragment a context.
     */
    private val localStorage by lazy {
        LocalStorage(context)
    }


    /**
     * Assigned in onCreateView before initViews runs; every method below reads it, so none may be
     * called earlier.
     */
    lateinit var binding: FragmentMainBinding
    lateinit var sectionAdapter: TemplatesParentAdapter
    lateinit var trendingAdapter: TrendingTemplatesParentAdapter
    lateinit var searchAdapter: SearchAdapter
    /**
     * Selected tab index; setupTabDataSource handles 0 to 3 and leaves the main recycler empty for
     * any other value, and generateLayoutManager picks a linear list for 0 and a two-column grid
     * otherwise.
     */
    var currentTab: Int = 0

    private lateinit var upperCategoryAdapter: UpperCategoryAdapter
    private lateinit var logoAdapter: LogosAdapter
    /**
     * The three PostStoryModel instances are handed to their adapters once and later mutated in
     * place by the observers, so the adapters see new values without being rebuilt.
     */
    private val youtubePostsModel = PostStoryModel()
    private lateinit var youtubePostsAdapter: YoutubePostsAdapter
    private val youtubeStoriesModel = PostStoryModel()
    private lateinit var youtubeStoriesAdapter: YoutubeStoriesAdapter
    private val logosModel = PostStoryModel()
    /**
     * Holds the categories without gaming ones; upperCategoryAdapter keeps this same list object,
     * so the categories observer only has to refill it and notify.
     */
    private val categoryList = ArrayList<CategoryModel>()
    private val trendingList = ArrayList<TrendingTemplateCategoryModel>()

    /**
     * Set on the IO thread only after the tags file has been read and parsed; filterTemplates
     * needs it to be set.
     */
    lateinit var searchTagModel : SearchTagsModel
    /**
     * One SearchModel per template, built from every category including gaming ones: a category
     * with count 3 gives entries for positions 1, 2 and 3, and a count of 0 gives none.
     */
    private val tempList = ArrayList<SearchModel>()
    /**
     * Results shown by searchAdapter; cleared at the start of each search and refilled on the main
     * thread.
     */
    val searchList = ArrayList<SearchModel>()

    /**
     * Set in onAttach only when the host activity implements SendCallback; while null, the bottom
     * bar calls are skipped.
     */
    var mSendCallback: SendCallback? = null

    /**
     * Replaced by the device language in initViews before the tags are parsed; it selects which
     * list getList returns in both tag passes.
     */
    var currentLanguageCode: String = "en"

    /**
     * Suggestion list for the search field; the contains check keeps each tag once, in the order
     * first met.
     */
    val allTagsOfApp = ArrayList<String>()
    private var searchJob: Job? = null


    /**
     * Called once from onCreateView. Listeners and adapters are created first, then setupDefaults,
     * setupTabDataSource and initViewModel run in that order, because setupTabDataSource attaches
     * the adapters built here and the observers refresh them.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initViews() {

        // Suggestions drop down after a single typed character.
        binding.searchEdit.threshold = 1

        binding.tabsRecycler.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = MainTabsAdapter(
                DataSource.mainTabsSource(context),
                listener = { it ->
                    if (currentTab != it) {
                        currentTab = it
                        setupTabDataSource()
                        this.smoothScrollToPosition(currentTab)
                    }
                },
            )
            addItemDecoration(RecyclerViewMargin(6))
        }

        setupBannerAd()

        currentLanguageCode = Locale.getDefault().language

        // Once the tags file is copied, collect every tag of the current language for the search suggestions
        FileManager.shared.copyTagsFileToStorage(requireContext(), object : FileManager.TagsExtractionListener {
            // A failed copy returns with no message, so the search field simply offers no
            // suggestions.
            override fun onCompletion(success: Boolean) {
                if (!success) {
                    return
                }
                // Parsing runs on the IO dispatcher inside lifecycleScope, and the nested launches
                // switch back to Main for view work, so all of them stop when the fragment's
                // lifecycle ends.
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        val tagsFile = File("${Properties.storagePath}/tags1/tags.json")
                        val jsonContent = FileManager.shared.readJsonFile(tagsFile)
                        searchTagModel = SearchTagsModel.fromJson(jsonContent)
                        // Every Tag in every map contributes its list for the current language.
                        searchTagModel.tags.forEach { map ->
                            map.forEach { entry ->
                                val value = entry.value
                                val list = value.getList(currentLanguageCode)
                                list.forEach { it ->
                                    if (!allTagsOfApp.contains(it)) {
                                        allTagsOfApp.add(it)
                                    }
                                }
                            }
                        }
                        launch(Dispatchers.Main) {
                            // The adapter wraps allTagsOfApp itself, so it is built only after the
                            // merge above has finished.
                            val adapter = ArrayAdapter<String>(
                                context!!,
                                R.layout.layout_search_list_item,
                                allTagsOfApp
                            )
                           binding.searchEdit.setAdapter(adapter)
                        }
                    } catch (e: Exception) {
                        // Any failure while reading or parsing ends here, and the toast is shown
                        // only while an activity is still attached.
                        e.printStackTrace()
                        launch(Dispatchers.Main) {
                            activity?.let {
                                val message = resources.getString(R.string.something_went_wrong)
                                it.showToast(message)
                            }
                        }
                    }
                }
            }
        })

        // Choosing a suggestion searches for the full tag text; the analytics call is wrapped so
        // that a failure there cannot break the search.
        binding.searchEdit.setOnItemClickListener { parent, view, position, id ->
            filterTemplates(parent.getItemAtPosition(position).toString())
            try {
                MixPanelClass.shared.searchPerformed(parent.getItemAtPosition(position).toString(), false)
            } catch (_: Exception) {

            }
        }

        // Clear icon: empties the text and, only when search results replaced the templates, puts
        // the section and trending adapters back with a linear list. Unlike cancelSearchNow, it
        // leaves focus and keyboard as they are and does not show the bottom bar.
        binding.crossIcSearch.setOnClickListener {
            binding.searchEdit.setText("")
            binding.crossIcSearch.visibility = View.GONE
            if (binding.recycler.adapter !is TemplatesParentAdapter) {
                binding.trendingCategoryRecycler.visibility = View.VISIBLE
                binding.trendingCategoryRecycler.adapter = trendingAdapter
                binding.recycler.adapter = null
                binding.recycler.adapter = sectionAdapter
                binding.recycler.layoutManager = LinearLayoutManager(binding.recycler.context)
                binding.recycler.removeItemDecorations()
                binding.recycler.addItemDecoration(RecyclerBottomMargin(20))
            }
        }

        binding.cancelTxt.setOnClickListener {
            cancelSearchNow()
        }

        // Returning false leaves the touch unconsumed, so the field's own handling of cursor and
        // keyboard still runs after focus is requested.
        binding.searchEdit.setOnTouchListener { v, event ->
            binding.searchEdit.requestFocus()
            false
        }

        // Gaining focus shows Cancel and hides the host's bottom bar; losing focus does nothing
        // here, since cancelSearchNow and hideSearchBar restore the bar themselves.
        binding.searchEdit.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.cancelTxt.visibility = View.VISIBLE
                mSendCallback?.sendData("bottomBar", View.GONE)
                // Runs after the current frame; if the field no longer has focus by then, it asks
                // for focus again, both normally and as if touched.
                binding.searchEdit.post {
                    if (!binding.searchEdit.hasFocus()) {
                        binding.searchEdit.requestFocus()
                        binding.searchEdit.requestFocusFromTouch()
                    }
                }
            }
        }

        // Templates past the limit open as premium for non-premium users
        searchAdapter = SearchAdapter(localStorage, listener = {
            val limit = if (Properties.premiumLocales.contains(Properties.userCountry)) 3 else (it.categoryModel.count / 2).toInt()
            val model = CategoryTemplatedModel(it.categoryModel.name, "${it.position}")
            activity?.let { act ->
                TemplateUtils.loadTemplate(
                    activity = act,
                    data = model,
                    openInPremium = (it.position > limit && !Constants.isPremiumUser())
                )
            }
        })

        // Trending templates use a fixed limit of 15, or 3 in premium locales: for a non-premium
        // user, position 15 opens normally and position 16 opens as premium.
        trendingAdapter = TrendingTemplatesParentAdapter(
            listener = { categoryName, position ->
                val model = CategoryTemplatedModel(categoryName, "$position")
                val limit = if (Properties.premiumLocales.contains(Properties.userCountry)) 3 else 15
                activity?.let { act ->
                    TemplateUtils.loadTemplate(
                        activity = act,
                        data = model,
                        openInPremium = (position > limit) && !Constants.isPremiumUser()
                    )
                }
            }
        )

        // Same rule as the search results: a category with count 21 gives a limit of 21 / 2 = 10,
        // so position 10 opens normally and position 11 opens as premium; in a premium locale the
        // limit is 3, so premium starts at position 4.
        sectionAdapter = TemplatesParentAdapter(localStorage)
        sectionAdapter.onClickListener = { category: CategoryModel, position: Int ->
            val limit = if (Properties.premiumLocales.contains(Properties.userCountry)) 3 else (category.count / 2).toInt()
            val model = CategoryTemplatedModel(category.name, "$position")
            activity?.let { act ->
                TemplateUtils.loadTemplate(
                    activity = act,
                    data = model,
                    openInPremium = (position > limit && !Constants.isPremiumUser())
                )
            }
        }

        // onClick passes the value it receives as the catId extra to TabbedCategoryActivity.
        upperCategoryAdapter = UpperCategoryAdapter(
            arrayOfCategories = categoryList,
            onClick = {
                startActivity(
                    Intent(
                        context,
                        TabbedCategoryActivity::class.java
                    ).putExtra("catId", it)
                )
            }
        )

        // Logos never open as premium, and taps are ignored while the view model has not yet
        // filled in a name.
        logoAdapter = LogosAdapter(logosModel, listener = {
            logosModel.run {
                if (logosModel.name.isNotEmpty())
                    activity?.let { act ->
                        TemplateUtils.loadTemplate(
                            activity = act,
                            data = CategoryTemplatedModel(name, "$it"),
                            openInPremium = false
                        )
                    }
            }
        })

        // Posts and stories open as premium from position 3 onward for non-premium users. An empty
        // name means the view model has not filled the model yet, so taps are ignored
        // until then.
        youtubePostsAdapter = YoutubePostsAdapter(youtubePostsModel, listener = {
            youtubePostsModel.run {
                if (youtubePostsModel.name.isNotEmpty())
                    activity?.let { act ->
                        TemplateUtils.loadTemplate(
                            activity = act,
                            data = CategoryTemplatedModel(name, "$it"),
                            openInPremium = (it > 2 && !Constants.isPremiumUser())
                        )
                    }
            }
        })

        youtubeStoriesAdapter = YoutubeStoriesAdapter(youtubeStoriesModel, listener = {
            youtubeStoriesModel.run {
                if (youtubeStoriesModel.name.isNotEmpty())
                    activity?.let { act ->
                        TemplateUtils.loadTemplate(
                            activity = act,
                            data = CategoryTemplatedModel(name, "$it"),
                            openInPremium = (it > 2 && !Constants.isPremiumUser())
                        )
                    }
            }
        })

        // setupDefaults must run first because setupTabDataSource attaches adapters to recyclers
        // that need layout managers set here.
        setupDefaults()
        setupTabDataSource()
        initViewModel()
    }

    /**
     * Cancel button: clears text and focus, hides the keyboard, hides both search icons and shows
     * the bottom bar again; when search results are on screen it restores the template lists with
     * the current tab's layout manager and scrolls the page to the top.
     */
    private fun cancelSearchNow() {
        binding.searchEdit.setText("")
        binding.searchEdit.clearFocus()

        val imm = activity?.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(
            binding.searchEdit.windowToken, 0
        )
        binding.crossIcSearch.visibility = View.GONE
        binding.cancelTxt.visibility = View.GONE
        mSendCallback?.sendData("bottomBar", View.VISIBLE)

        // When the templates are already shown there is nothing to rebuild, so only the search
        // field state is reset.
        if (binding.recycler.adapter !is TemplatesParentAdapter) {
            binding.trendingCategoryRecycler.adapter = trendingAdapter
            binding.recycler.adapter = null
            binding.recycler.adapter = sectionAdapter
            binding.recycler.layoutManager = generateLayoutManager()
            binding.recycler.removeItemDecorations()
            binding.recycler.addItemDecoration(RecyclerBottomMargin(20))
            binding.scroll.scrollTo(0, 0)
        }
    }

    /**
     * The first search switches the main recycler to a two-column grid of results and detaches the
     * trending list; later searches keep that layout and only replace the results.
     */
    private fun filterTemplates(filter: String) {
        if (binding.recycler.adapter !is SearchAdapter) {
            binding.trendingCategoryRecycler.adapter = null
            binding.crossIcSearch.visibility = View.VISIBLE
            searchList.clear()
            searchAdapter.setItems(searchList)
            binding.recycler.adapter = searchAdapter
            binding.recycler.layoutManager = GridLayoutManager(context, 2)
            binding.recycler.removeItemDecorations()
        }

        // searchList is emptied here and refilled on the main thread from what the background pass
        // found in a copy of tempList. A newer search cancels the older pass.
        searchList.clear()
        // Cancelling the previous pass keeps a slower, older search from appending its hits after
        // a newer one. The copy of tempList gives the background pass a snapshot while the
        // categories observer may refill tempList on the main thread.
        searchJob?.cancel()
        val templates = ArrayList(tempList)
        // Launched in its own scope, not lifecycleScope, so cancelling searchJob is the only way
        // it stops.
        searchJob = CoroutineScope(Dispatchers.IO).launch {
            val found = ArrayList<SearchModel>()
            // Keep the tags whose list for the current language matches the filter
            // Update your list with the filtered SearchModels
            searchTagModel.tags.forEach { map ->
                val resultMap = LinkedHashMap<String, Tag>()
                // A key is kept when any tag in its language list contains the filter, ignoring
                // case: the filter "gam" matches a tag "Gaming".
                map.forEach { entry ->
                    val key = entry.key
                    val value = entry.value
                    val list = value.getList(currentLanguageCode)
                    list.forEach { it ->
                        if (it.contains(filter, ignoreCase = true)) {
                            resultMap[key] = value
                        }
                    }
                }
                // Only the first matching key of each map is compared, against the category name
                // joined with the position, both lowercased: key "sports3" selects the entry for
                // category "Sports" at position 3.
                if (resultMap.keys.firstOrNull() != null){
                    templates.forEach {
                        if ((resultMap.keys.first().lowercase() == (it.categoryModel.name.lowercase()+it.position))){
                            found.add(it)
                        }
                    }
                }
            }
            // If nothing matched, the template lists come back with a linear list while the clear
            // icon stays visible; otherwise the grid shows the hits.
            launch(Dispatchers.Main){
                    searchList.addAll(found)
                    if (searchList.size == 0){
                        binding.trendingCategoryRecycler.adapter = trendingAdapter
                        binding.recycler.adapter = null
                        binding.recycler.adapter = sectionAdapter
                        binding.recycler.layoutManager = LinearLayoutManager(binding.recycler.context)
                        binding.recycler.removeItemDecorations()
                        binding.recycler.addItemDecoration(RecyclerBottomMargin(20))
                    }else{
                        searchAdapter.setItems(this@MainFragment.searchList)
                    }
            }
        }

    }

    /**
     * Tab 0 lists template categories vertically, and the other tabs show their items in a
     * two-column grid.
     */
    private fun generateLayoutManager(): RecyclerView.LayoutManager {
        return when (currentTab) {
            0 -> {
                LinearLayoutManager(context)
            }

            else -> {
                GridLayoutManager(context, 2)
            }
        }
    }

    /**
     * Unlike cancelSearchNow, this also hides the whole search layout. It is used by the
     * non-template tabs, and like cancelSearchNow it shows the bottom bar again.
     */
    private fun hideSearchBar() {
        binding.searchEdit.setText("")
        binding.searchEdit.clearFocus()

        val imm = activity?.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(
            binding.searchEdit.windowToken, 0
        )
        binding.crossIcSearch.visibility = View.GONE
        binding.cancelTxt.visibility = View.GONE
        binding.searchLayout.visibility = View.GONE
        mSendCallback?.sendData("bottomBar", View.VISIBLE)
    }


    /**
     * The view model is scoped to the fragment, so it outlives view re-creation, while each
     * observer is tied to viewLifecycleOwner and goes away with the view.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initViewModel() {
        val viewModel = ViewModelProvider(this)[TemplatesViewModel::class.java]

        // Stories, posts and logos each copy name, display name and count into the model their
        // adapter already holds, then redraw it completely.
        viewModel.stories.observe(viewLifecycleOwner) {
            youtubeStoriesModel.name = it.name
            youtubeStoriesModel.displayName = it.displayName
            youtubeStoriesModel.count = it.count
            youtubeStoriesAdapter.notifyDataSetChanged()
        }

        viewModel.posts.observe(viewLifecycleOwner) {
            youtubePostsModel.name = it.name
            youtubePostsModel.displayName = it.displayName
            youtubePostsModel.count = it.count
            youtubePostsAdapter.notifyDataSetChanged()
        }

        viewModel.logos.observe(viewLifecycleOwner) {
            logosModel.name = it.name
            logosModel.displayName = it.displayName
            logosModel.count = it.count
            logoAdapter.notifyDataSetChanged()
        }

        // Each new category list replaces categoryList, refreshes the section and strip adapters,
        // rebuilds tempList and reruns an active search.
        viewModel.categories.observe(viewLifecycleOwner) { it ->
            categoryList.clear()
            // This filter is used for not showing gaming category in the app
            it.forEach {
                if (!it.isGamingCategory) {
                    categoryList.add(it)
                }
            }

            // Update the adapter with the filtered list
            if (::sectionAdapter.isInitialized) {
                sectionAdapter.setItems(categoryList)
            }

            // catName comes from the host activity's intent; indexOfFirst gives -1 when no
            // category in the filtered list has that name.
            if (activity?.intent!!.hasExtra("catName")) {
                val pos = categoryList.indexOfFirst {
                    it.name == activity?.intent!!.getStringExtra("catName")
                }

                // Scroll to the requested category while the templates list is shown
                if (binding.recycler.adapter is TemplatesParentAdapter) {
                    binding.recycler.scrollToPosition(pos)
                }
            }


            if (::upperCategoryAdapter.isInitialized) {
                upperCategoryAdapter.notifyDataSetChanged()
            }
            try {
                // tempList is cleared and rebuilt on every update, so it always reflects the
                // latest categories.
                tempList.clear()
                it.forEach {
                    for (i in 1..it.count) {
                        tempList.add(SearchModel(i.toInt(), it))
                    }
                }
            } catch (_: Exception) {
            }
            // Reruns the current query so the results on screen match the new tempList.
            if (binding.recycler.adapter is SearchAdapter) filterTemplates(binding.searchEdit.text.toString())
        }

        // trendingList is updated in place, and the trending adapter receives the same list each
        // time.
        viewModel.trendingCategory.observe(viewLifecycleOwner) { list ->
            trendingList.update(list)
            if (::trendingAdapter.isInitialized) trendingAdapter.setItems(trendingList)
        }
    }

    /**
     * Ties the banner area to AdConfig.SHOW_ADS, so the banner appears or disappears whenever that
     * value changes.
     */
    private fun setupBannerAd() {
        // Removing the banner views as well as hiding the layout means a later showAd always
        // starts from an empty container.
        fun hideAd() {
            binding.adLayoutMainFragment.removeAllViews()
            binding.adLayoutMainFragment.visibility = View.GONE
            binding.crossIcHomeAd.visibility = View.GONE
        }

        // Every call removes the previous banner and loads a new 320 by 50 banner with 8 dp
        // margins; the close icon opens the premium screen instead of just hiding the ad.
        fun showAd() {
            binding.adLayoutMainFragment.visibility = View.VISIBLE
            binding.crossIcHomeAd.visibility = View.VISIBLE
            binding.crossIcHomeAd.setOnClickListener {
                activity?.apply {
                    startActivity(this.getPremiumIntent())
                    this.overridePendingTransition(R.anim.slide_in_to_top, 0)
                }
            }
            val adLayout = binding.adLayoutMainFragment
            adLayout.removeAllViews()
            activity?.let { act ->
                val bannerView = BannerView(act, "Banner_Android", UnityBannerSize(320, 50))
                bannerView.layoutParams = adLayout.generateLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    8.toPx(), 8.toPx(), 8.toPx(), 8.toPx()
                )
                adLayout.addView(bannerView)
                bannerView.load()
            }
        }

        // The observer goes with the view and switches the banner each time SHOW_ADS changes.
        AdConfig.SHOW_ADS.observe(viewLifecycleOwner){
            if (it){
                showAd()
            } else {
                hideAd()
            }
        }
    }

    /**
     * Only the trending and category strip recyclers get fixed layout managers here; the main
     * recycler gets its layout manager per tab.
     */
    private fun setupDefaults() {
        binding.trendingCategoryRecycler.layoutManager = LinearLayoutManager(context)
        binding.categoriesRecycler.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Detaches all three recyclers and the main recycler's decorations before attaching the new
     * tab's content, so nothing from the previous tab stays visible; only tab 0 adds the bottom
     * margin and fills the trending and category strips.
     */
    private fun setupTabDataSource() {
        binding.recycler.adapter = null
        binding.recycler.removeItemDecorations()

        binding.trendingCategoryRecycler.adapter = null
        binding.categoriesRecycler.adapter = null

        when (currentTab) {
            0 -> {
                showSearchBar()
                binding.recycler.adapter = sectionAdapter
                binding.recycler.layoutManager = generateLayoutManager()
                binding.recycler.addItemDecoration(RecyclerBottomMargin(20))
                binding.trendingCategoryRecycler.adapter = trendingAdapter
                binding.categoriesRecycler.adapter = upperCategoryAdapter
            }

            1 -> {
                hideSearchBar()
                // Tabs 1 to 3 show their items in a two-column grid.
                binding.recycler.layoutManager = generateLayoutManager()
                binding.recycler.adapter = logoAdapter
            }

            2 -> {
                hideSearchBar()
                binding.recycler.layoutManager = generateLayoutManager()
                binding.recycler.adapter = youtubePostsAdapter
            }

            3 -> {
                hideSearchBar()
                binding.recycler.layoutManager = generateLayoutManager()
                binding.recycler.adapter = youtubeStoriesAdapter
            }
        }
    }

    /**
     * Resets both search icons and shows the search layout again, but leaves any text in the field
     * as it is.
     */
    private fun showSearchBar() {
        binding.crossIcSearch.visibility = View.GONE
        binding.cancelTxt.visibility = View.GONE
        binding.searchLayout.visibility = View.VISIBLE
    }

    /**
     * A host that does not implement SendCallback makes the cast throw a ClassCastException, which
     * is a RuntimeException and is caught here, so mSendCallback stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val hostActivity = context as Activity
        try {
            mSendCallback = hostActivity as SendCallback
        } catch (_: RuntimeException) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    /**
     * Used here only with type "bottomBar" and visibility View.GONE or View.VISIBLE.
     */
    interface SendCallback {
        fun sendData(type: String, visibility: Int?)
    }

}
