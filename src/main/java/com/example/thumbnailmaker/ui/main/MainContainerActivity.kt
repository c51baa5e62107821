/*
 * One activity hosts several screens. The intent extra picks the fragment once, on first creation,
 * and it is placed in mainContainerFrame. sendData is kept empty, since nothing here responds to
 * MainFragment's requests.
 */
package com.example.thumbnailmaker.ui.main

import android.os.Bundle
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.helpers.BaseActivity
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.ui.coverMaker.presentation.CoverSizeFragment
import com.example.thumbnailmaker.ui.customDesign.CustomTemplateFragment
import com.example.thumbnailmaker.ui.draft.DraftsFragment
import com.example.thumbnailmaker.ui.favourites.FavouritesFragment
import com.example.thumbnailmaker.ui.posts.YoutubePostsFragment
import com.example.thumbnailmaker.ui.posts.YoutubeStoriesFragment

/**
 * Shows the screen named by the Constants.WHICH_SCREEN_TO_SHOW extra; the templates browser when
 * none is named.
 */
class MainContainerActivity : BaseActivity(), MainFragment.SendCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_container)
        // On recreation the fragment manager restores the fragment already shown. Replacing it
        // again would throw away its saved state.
        if (savedInstanceState == null) {
            // A missing extra, or a value not listed here, falls to the templates browser.
            val fragment = when (intent.getStringExtra(Constants.WHICH_SCREEN_TO_SHOW)) {
                Constants.CUSTOM_SCREEN -> CustomTemplateFragment.newInstance()
                Constants.COVER_MAKER -> CoverSizeFragment.newInstance()
                Constants.YOUTUBE_STORIES -> YoutubeStoriesFragment.newInstance()
                Constants.YOUTUBE_POSTS -> YoutubePostsFragment.newInstance()
                Constants.DRAFTS_SCREEN -> DraftsFragment.newInstance()
                Constants.FAVOURITE_SCREEN -> FavouritesFragment.newInstance()
                else -> MainFragment.newInstance()
            }
            // Replace puts the fragment in without adding to the back stack, so Back leaves the
            // activity.
            supportFragmentManager.beginTransaction().replace(R.id.mainContainerFrame, fragment).commit()
        }
    }

    /** This screen has no bottom bar, so MainFragment's "bottomBar" requests change nothing. */
    override fun sendData(type: String, visibility: Int?) {
    }
}
