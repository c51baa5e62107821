package com.example.thumbnailmaker.browse

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.MediaHost
import com.example.thumbnailmaker.StartFlow
import com.example.thumbnailmaker.app
import com.example.thumbnailmaker.data.room.AppDatabase
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.startedBy
import com.example.thumbnailmaker.ui.main.MainContainerActivity
import com.example.thumbnailmaker.ui.main.MainFragment
import com.example.thumbnailmaker.ui.utils.SizeUtils
import com.example.thumbnailmaker.waitFor
import org.junit.Assert.assertEquals

/** Shared steps of the browse tests: start screens, wait for the stand-ins, reach list items. */
object BrowseKit {
    /** State that outlives a test in the sandbox: statics the app keeps. */
    fun reset() {
        MediaHost.install()
        // Activities get a display-bound context, as on a device (MainActivity reads its display).
        System.setProperty("robolectric.createActivityContexts", "true")
        SizeUtils.screenWidth = 1080
        SizeUtils.screenHeight = 1920
        Constants.templateModel = null
        Constants.isPremiumUser = false
        AppDatabase.destroyInstance()
    }

    fun container(screen: String) = StartFlow.start(
        Intent(app, MainContainerActivity::class.java).putExtra(Constants.WHICH_SCREEN_TO_SHOW, screen)
    ) as MainContainerActivity

    /** The templates browser (started with intent when given) with its sample sections loaded. */
    fun browser(intent: Intent? = null): Pair<MainContainerActivity, MainFragment> {
        val activity = intent?.let { StartFlow.start(it) as MainContainerActivity } ?: container(Constants.MAIN_SCREEN)
        val fragment = activity.supportFragmentManager.fragments.single() as MainFragment
        waitFor { fragment.sectionAdapter.items.isNotEmpty() && fragment.binding.trendingCategoryRecycler.childCount > 1 }
        return activity to fragment
    }

    /** The item view at position once the list has laid it out. */
    fun RecyclerView.item(position: Int): View {
        waitFor { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The intent the activity started last, which must be for cls. */
    fun Activity.started(cls: Class<*>): Intent =
        startedBy(this).also { assertEquals(cls.name, it?.component?.className) }!!
}
