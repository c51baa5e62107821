/*
 * Robolectric tests of the drafts and favourites screens, each opened through BrowseKit.container
 * with a screen constant. Every test first seeds what the screen reads (nothing, two draft rows in
 * Room, or a flag in LocalStorage), then opens the screen and polls with waitFor until the list or
 * empty text appears. Opening an item is checked by the EditingActivity start and by the template
 * left in Constants.templateModel, which the editor reads.
 */
package com.example.thumbnailmaker.browse

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.app
import com.example.thumbnailmaker.browse.BrowseKit.item
import com.example.thumbnailmaker.browse.BrowseKit.started
import com.example.thumbnailmaker.data.room.AppDatabase
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.offMain
import com.example.thumbnailmaker.ui.draft.model.DraftModel
import com.example.thumbnailmaker.ui.editing.EditingActivity
import com.example.thumbnailmaker.ui.templates.model.CategoryTemplatedModel
import com.example.thumbnailmaker.ui.templates.model.TemplateModel
import com.example.thumbnailmaker.ui.templates.model.TemplateViewModel
import com.example.thumbnailmaker.waitFor
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The drafts and favourites screens of MainContainerActivity. */
@RunWith(RobolectricTestRunner::class)
class DraftsFavouritesTest {
    /**
     * Runs before every test, so each one starts from whatever BrowseKit.reset leaves in place.
     */
    @Before
    fun setUp() = BrowseKit.reset()

    @Test
    fun emptyListsShowTheirTexts() {
        val drafts = BrowseKit.container(Constants.DRAFTS_SCREEN)
        // Polled rather than read once, since the text is only expected to become visible after
        // the screen has queried its data.
        waitFor { drafts.findViewById<View>(R.id.noDraftsFoundText).visibility == View.VISIBLE }
        val favourites = BrowseKit.container(Constants.FAVOURITE_SCREEN)
        waitFor { favourites.findViewById<View>(R.id.noFavFoundText).visibility == View.VISIBLE }
    }

    @Test
    fun savedDraftIsListedNewestFirstAndReopensWithItsLayers() {
        // The bundled Gaming/1 template, turned into the same TemplateViewModel the editor
        // serialises when it saves a draft.
        val json = javaClass.getResource("/templates/Gaming/1/1.json")!!.readText()
        val template = TemplateViewModel.fromTemplate(TemplateModel.fromJson(json), CategoryTemplatedModel("Gaming", "1"))
        val dao = AppDatabase.getInstance(app).daoDrafts()
        // Stored as the editor's draft save stores them (Room refuses the main thread).
        offMain {
            dao.insert(DraftModel(image = "Drafts/old.png", template = Json.encodeToString(template)))
            dao.insert(DraftModel(image = "Drafts/new.png", template = Json.encodeToString(template)))
        }

        val screen = BrowseKit.container(Constants.DRAFTS_SCREEN)
        val list = screen.findViewById<RecyclerView>(R.id.recycler)
        // Exactly two rows, one for each insert above.
        waitFor { list.adapter?.itemCount == 2 }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.noDraftsFoundText).visibility)
        list.item(0).performClick()
        screen.started(EditingActivity::class.java)
        val opened = Constants.templateModel!!
        // The clicked row at position 0 carries draftId 2, the later of the two inserts, which
        // shows that the list puts the newest draft first.
        assertEquals(2, opened.draftId)
        // The layers are compared by id, so the reopened template must keep every view and its
        // order.
        assertEquals(template.views.map { it.id }, opened.views.map { it.id })
    }

    @Test
    fun heartedTemplateIsListedAndOpens() {
        // A true flag under "Vlog2" is what this test expects to make category "Vlog", template
        // "2" a favourite, as the final assertion checks.
        LocalStorage(app).putBoolean("Vlog2", true)
        val screen = BrowseKit.container(Constants.FAVOURITE_SCREEN)
        val list = screen.findViewById<RecyclerView>(R.id.favouritesRecycler)
        waitFor { list.adapter?.itemCount == 1 }
        list.item(0).performClick()
        screen.started(EditingActivity::class.java)
        assertEquals(CategoryTemplatedModel("Vlog", "2"), Constants.templateModel!!.category)
    }
}
