package com.example.thumbnailmaker.ui.main

import android.os.Bundle
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.helpers.BaseActivity

/**
 * Shows the screen named by the Constants.WHICH_SCREEN_TO_SHOW extra (first version: the screens
 * join as they come into the build).
 */
class MainContainerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_container)
    }
}
