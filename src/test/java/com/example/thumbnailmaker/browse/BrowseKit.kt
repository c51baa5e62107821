package com.example.thumbnailmaker.browse

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.MediaHost
import com.example.thumbnailmaker.data.room.AppDatabase
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.ui.main.MainContainerActivity
import com.example.thumbnailmaker.ui.main.MainFragment
import com.example.thumbnailmaker.ui.utils.SizeUtils
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Shared steps of the browse tests: start screens, wait for the stand-ins, reach list items. */
object BrowseKit {
    val app get() = RuntimeEnvironment.getApplication()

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

    /** Runs the main looper (frames included) until condition holds; the stand-ins call back there. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
        assertTrue(condition())
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    fun container(screen: String): MainContainerActivity = start(
        MainContainerActivity::class.java,
        Intent(app, MainContainerActivity::class.java).putExtra(Constants.WHICH_SCREEN_TO_SHOW, screen)
    )

    /** The templates browser (started with intent when given) with its sample sections loaded. */
    fun browser(intent: Intent? = null): Pair<MainContainerActivity, MainFragment> {
        val activity = intent?.let { start(MainContainerActivity::class.java, it) } ?: container(Constants.MAIN_SCREEN)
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
    fun Activity.started(cls: Class<*>): Intent {
        waitFor { shadowOf(this).peekNextStartedActivity() != null }
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(cls.name, intent.component?.className)
        return intent
    }
}
