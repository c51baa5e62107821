package com.example.thumbnailmaker

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuildSmokeTest {
    @Test
    fun resourcesLoad() {
        assertEquals("Thumbnail Maker", RuntimeEnvironment.getApplication().getString(R.string.app_name))
    }
}
