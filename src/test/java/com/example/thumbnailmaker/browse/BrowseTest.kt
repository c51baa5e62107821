/*
 * Drives the templates browser under Robolectric on the sample stub data. Each test resets shared
 * statics, starts a screen through StartFlow or BrowseKit and clicks real views. It then checks
 * the started intent, the adapter contents, the open dialog, or Constants.templateModel, which
 * holds the template the editor gets. Waits poll the main looper because categories, pictures and
 * template files arrive later. Lock checks follow the rule of the category screens: count/2
 * templates are free. Hearts are read from the drawable's resource id and from LocalStorage keys
 * of category name plus template number.
 */
package com.example.thumbnailmaker.browse

import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.example.thumbnailmaker.MainActivity
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.StartFlow
import com.example.thumbnailmaker.app
import com.example.thumbnailmaker.browse.BrowseKit.item
import com.example.thumbnailmaker.browse.BrowseKit.started
import com.example.thumbnailmaker.extensions.getPremiumIntent
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.ui.Search.SearchActivity
import com.example.thumbnailmaker.ui.Search.presentation.SearchAdapter
import com.example.thumbnailmaker.ui.editing.EditingActivity
import com.example.thumbnailmaker.ui.editing.util.TemplateUtils
import com.example.thumbnailmaker.ui.main.MainContainerActivity
import com.example.thumbnailmaker.ui.main.presentation.LogosAdapter
import com.example.thumbnailmaker.ui.tabbedCategories.TabbedCategoryActivity
import com.example.thumbnailmaker.ui.tabbedCategories.TabbedTemplatesFragment
import com.example.thumbnailmaker.ui.tabbedCategories.ViewMoreActivity
import com.example.thumbnailmaker.ui.templates.model.CategoryTemplatedModel
import com.example.thumbnailmaker.ui.templates.model.TemplateModel
import com.example.thumbnailmaker.ui.templates.model.TemplateViewModel
import com.example.thumbnailmaker.ui.templates.presentation.TemplatesParentAdapter
import com.example.thumbnailmaker.waitFor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** The templates browser and the screens it leads to, on the sample server data in stubs/. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1000dp-h1600dp")
class BrowseTest {
    /**
     * Runs before each test so that the open template, the premium flag, the database and the
     * screen size left by an earlier test don't carry over.
     */
    @Before
    fun setUp() = BrowseKit.reset()

    /**
     * Reaches a nested list: the row at row in this outer list, then the item at position in that
     * row's inner recycler. Both steps wait until the item is laid out.
     */
    private fun RecyclerView.child(row: Int, position: Int): View =
        item(row).findViewById<RecyclerView>(R.id.recycler).item(position)

    /**
     * Compares the resource id that the shadow drawable recorded, not pixels. A heart drawn from
     * any other resource reads as not hearted.
     */
    private fun isHearted(image: View) =
        shadowOf((image as AppCompatImageView).drawable).createdFromResId == R.drawable.ic_baseline_favorite_24

    @Test
    fun readyMadeOpensTheBrowserWithItsTabsAndSampleCategories() {
        val home = StartFlow.start(Intent(app, MainActivity::class.java))
        waitFor { home.findViewById<View>(R.id.readyMadeThumbnailsBtn) != null }
        // Drops intents that the home screen started while setting up, so that started() below
        // sees the click's intent first.
        shadowOf(home).clearNextStartedActivities()
        home.findViewById<View>(R.id.readyMadeThumbnailsBtn).performClick()
        val intent = home.started(MainContainerActivity::class.java)
        assertEquals(Constants.MAIN_SCREEN, intent.getStringExtra(Constants.WHICH_SCREEN_TO_SHOW))

        // Starts the browser from the captured intent, so it opens exactly as the click asked.
        val (_, fragment) = BrowseKit.browser(intent)
        // Gaming categories stay out of the sections and chips; trending rows keep their order.
        assertEquals(listOf("Vlog", "Education"), fragment.sectionAdapter.items.map { it.name })
        // Two chips: the same two categories as the sections.
        assertEquals(2, fragment.binding.categoriesRecycler.adapter!!.itemCount)
        assertEquals("Gaming", fragment.binding.trendingCategoryRecycler.item(1).findViewById<TextView>(R.id.tv_title).text)
        // The data-binding tab items: name bound, the first one selected.
        val tabs = fragment.binding.tabsRecycler
        val names = ArrayList<View>()
        tabs.item(1).findViewsWithText(names, "Logos", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, names.size)
        // Only the selected tab has a background drawable.
        assertTrue(tabs.item(0).background != null && tabs.item(1).background == null)
        tabs.item(1).performClick()
        // Choosing the Logos tab swaps the main recycler's adapter. The sample holds two logos.
        waitFor { fragment.binding.recycler.adapter is LogosAdapter && fragment.binding.recycler.adapter!!.itemCount == 2 }
        assertEquals(View.GONE, fragment.binding.searchLayout.visibility)
    }

    @Test
    fun chipsAndViewAllOpenTheirCategories() {
        val (browser, fragment) = BrowseKit.browser()
        // Chip 1 is Education. The tabbed screen must open on that tab, among the same two
        // non-gaming categories.
        fragment.binding.categoriesRecycler.item(1).performClick()
        val byChip = StartFlow.start(browser.started(TabbedCategoryActivity::class.java))
        val pager = byChip.findViewById<ViewPager>(R.id.categoryPager)
        waitFor { pager.adapter != null }
        assertEquals("Education", pager.adapter!!.getPageTitle(pager.currentItem))
        assertEquals(2, pager.adapter!!.count)

        // View all of the first section (Vlog) opens the tabbed screen on Vlog.
        fragment.binding.recycler.item(0).findViewById<View>(R.id.viewAllBtn).performClick()
        val byViewAll = StartFlow.start(browser.started(TabbedCategoryActivity::class.java))
        val pager2 = byViewAll.findViewById<ViewPager>(R.id.categoryPager)
        waitFor { pager2.adapter != null }
        assertEquals("Vlog", pager2.adapter!!.getPageTitle(pager2.currentItem))

        // Only the trending row titled "Gaming" has View all; it opens the gaming screen.
        val rows = fragment.binding.trendingCategoryRecycler
        // Row 0 is not titled Gaming, so its View all stays hidden.
        assertEquals(View.GONE, rows.item(0).findViewById<View>(R.id.viewAllBtn).visibility)
        rows.item(1).findViewById<View>(R.id.viewAllBtn).performClick()
        val more = StartFlow.start(browser.started(ViewMoreActivity::class.java)) as ViewMoreActivity
        // The gaming screen lists four gaming templates and two gaming categories.
        waitFor { more.binding.gamingTemplatesRecycler.adapter?.itemCount == 4 }
        assertEquals(2, more.binding.gamingCategoriesRecycler.adapter!!.itemCount)
    }

    @Test
    fun searchListsTheTemplatesTaggedWithTheWordAndCancelRestores() {
        val (_, fragment) = BrowseKit.browser()
        val edit = fragment.binding.searchEdit
        waitFor { edit.adapter != null }
        // A throwaway ListView stands in for the dropdown, because the click listener is called
        // directly rather than through a popup.
        val suggestions = ListView(edit.context).apply { adapter = edit.adapter }
        // The word is found by value, so the test doesn't depend on the suggestions' order.
        val gaming = (0 until edit.adapter.count).first { edit.adapter.getItem(it) == "gaming" }
        edit.onItemClickListener.onItemClick(suggestions, null, gaming, 0)
        waitFor { (fragment.binding.recycler.adapter as? SearchAdapter)?.itemCount == 2 }
        val results = (fragment.binding.recycler.adapter as SearchAdapter).searchList
        // Results read as name plus position, for example Gaming1.
        assertEquals(listOf("Gaming1", "Gaming2"), results.map { it.categoryModel.name + it.position })
        // The trending rows are removed while search results show.
        assertTrue(fragment.binding.trendingCategoryRecycler.adapter == null)
        // A suggested word with capitals finds its own templates.
        val youTube = (0 until edit.adapter.count).first { edit.adapter.getItem(it) == "YouTube" }
        edit.onItemClickListener.onItemClick(suggestions, null, youTube, 0)
        // The wait rereads the list captured above, so it passes only if the adapter updates that
        // same list in place.
        waitFor { results.map { it.categoryModel.name + it.position } == listOf("Vlog1", "Vlog2") }

        // The cross clears the query and puts the sections and the trending rows back.
        fragment.binding.crossIcSearch.performClick()
        assertTrue(fragment.binding.recycler.adapter is TemplatesParentAdapter)
        // An identity check: the very same trending adapter object must come back.
        assertTrue(fragment.binding.trendingCategoryRecycler.adapter === fragment.trendingAdapter)
    }

    @Test
    fun freeTemplateDownloadsAndOpensInTheEditor() {
        val (browser, fragment) = BrowseKit.browser()
        // The free templates come first: Vlog's first thumbnail is template 1 (free up to 4/2).
        fragment.binding.recycler.child(0, 0).performClick()
        browser.started(EditingActivity::class.java)
        // Builds the expected model from the file that was downloaded into storage.
        val file = File(Properties.storagePath, "Vlog/1/1.json")
        val expected = TemplateViewModel.fromTemplate(TemplateModel.fromJson(file.readText()), CategoryTemplatedModel("Vlog", "1"))
        val opened = Constants.templateModel!!
        assertEquals(CategoryTemplatedModel("Vlog", "1"), opened.category)
        // View ids must match in order. The next check keeps two empty lists from passing.
        assertEquals(expected.views.map { it.id }, opened.views.map { it.id })
        assertTrue(opened.views.isNotEmpty())
    }

    @Test
    fun lockedTemplateOffersThePremiumDialogFirst() {
        val (browser, fragment) = BrowseKit.browser()
        // Vlog's third thumbnail is template 3 or 4: above 4/2, so locked for a free user.
        fragment.binding.recycler.child(0, 2).performClick()
        // A locked template shows a dialog instead of starting the editor.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(browser).nextStartedActivity)
        dialog.findViewById<View>(R.id.buyBtn).performClick()
        // Buy opens the premium screen.
        assertEquals(browser.getPremiumIntent().component, shadowOf(browser).nextStartedActivity.component)

        // Video: no ad can load here, and the unlock goes on without one.
        fragment.binding.recycler.child(0, 2).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.videoBtn).performClick()
        browser.started(EditingActivity::class.java)
        // A template number above 2 shows that a locked template, not a free one, was opened.
        assertTrue(Constants.templateModel!!.category.fileName.toInt() > 2)
    }

    @Test
    fun postsCategoryTabsAndSearchScreenOpenTemplatesUnderTheirLocks() {
        // The posts screen locks every post after the first.
        val posts = BrowseKit.container(Constants.YOUTUBE_POSTS)
        val grid = posts.findViewById<RecyclerView>(R.id.recycler)
        waitFor { grid.adapter?.itemCount == 3 }
        // Item 1 is locked, so only a dialog shows. Item 0 opens the editor.
        grid.item(1).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        grid.item(0).performClick()
        posts.started(EditingActivity::class.java)
        // The posts screen opens its templates under the category name YouTubePosts.
        assertEquals(CategoryTemplatedModel("YouTubePosts", "1"), Constants.templateModel!!.category)

        // A category tab opened by name: Education (3 templates) leaves only template 1 free.
        val intent = Intent(app, TabbedCategoryActivity::class.java).putExtra("catName", "Education")
        val tabbed = StartFlow.start(intent) as TabbedCategoryActivity
        val pager = tabbed.findViewById<ViewPager>(R.id.categoryPager)
        // The current tab is set only after the categories load, so the test waits for the title.
        waitFor { pager.adapter?.getPageTitle(pager.currentItem) == "Education" }
        // The pager keeps neighbouring pages alive, so the page is picked by its category name.
        val page = tabbed.supportFragmentManager.fragments.filterIsInstance<TabbedTemplatesFragment>()
            .first { it.categoryModel?.name == "Education" }.binding.templatesRecycler
        // Education has 3 templates, so 3/2 = 1 is free in a non-premium locale. Template 2 is
        // over that limit, and its click shows the lock dialog.
        page.item(1).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(tabbed).nextStartedActivity)
        page.item(0).performClick()
        tabbed.started(EditingActivity::class.java)
        assertEquals(CategoryTemplatedModel("Education", "1"), Constants.templateModel!!.category)
        // A gaming category from Popular opens on its own tab among the gaming ones.
        val gaming = StartFlow.start(Intent(intent).putExtra("catName", "Shooter"))
        val gamingPager = gaming.findViewById<ViewPager>(R.id.categoryPager)
        waitFor { gamingPager.adapter?.getPageTitle(gamingPager.currentItem) == "Shooter Games" }

        // The stand-alone search screen (its file-access check needs a storage volume here).
        ShadowEnvironment.addExternalDir("sdcard")
        val search = StartFlow.start(Intent(app, SearchActivity::class.java)) as SearchActivity
        // Reading searchTagModel throws until it is ready, so runCatching turns that into a poll
        // condition.
        waitFor { search.searchAdapter.itemCount == 14 && runCatching { search.searchTagModel }.isSuccess }
        search.binding.searchEdit.setText("YouTube")
        // Typing filters the 14 entries down to two.
        waitFor { search.searchAdapter.itemCount == 2 }
        search.binding.searchRecycler.item(0).performClick()
        search.started(EditingActivity::class.java)
        // The first result is Vlog template 1.
        assertEquals(CategoryTemplatedModel("Vlog", "1"), Constants.templateModel!!.category)
    }

    @Test
    fun heartMarksTheSameTemplateInEveryList() {
        val (_, fragment) = BrowseKit.browser()
        // The heart of Vlog's first thumbnail.
        val heart = fragment.binding.recycler.child(0, 0).findViewById<View>(R.id.ic_fav_temp)
        assertFalse(isHearted(heart))
        heart.performClick()
        waitFor { isHearted(fragment.binding.recycler.child(0, 0).findViewById(R.id.ic_fav_temp)) }
        // The heart is stored under the category name plus template number.
        assertTrue(LocalStorage(app).getBoolean("Vlog1"))
        // A browser opened afterwards shows it hearted in the first trending row too (Education 1,
        // Gaming 2, Vlog 1), which counts from 1 as the sections now do.
        val (_, again) = BrowseKit.browser()
        assertTrue(isHearted(again.binding.recycler.child(0, 0).findViewById(R.id.ic_fav_temp)))
        // Trending row 0, position 2, is Vlog 1. Position 0 (Education 1) must stay unhearted.
        assertTrue(isHearted(again.binding.trendingCategoryRecycler.child(0, 2).findViewById(R.id.ic_fav_temp)))
        assertFalse(isHearted(again.binding.trendingCategoryRecycler.child(0, 0).findViewById(R.id.ic_fav_temp)))
    }

    @Test
    fun missingTemplateFileShowsTheErrorToast() {
        val (browser, _) = BrowseKit.browser()
        // Template 99 has no file. The call goes straight to the loader, unlocked.
        TemplateUtils.loadTemplate(browser, CategoryTemplatedModel("Vlog", "99"), false)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(browser.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(browser).nextStartedActivity)
        // Nothing opened, and templateModel stays as setUp left it.
        assertNull(Constants.templateModel)
    }
}
