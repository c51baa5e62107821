/*
 * Holds the Firebase Realtime Database locations this screen reads and wraps each one in its own
 * LiveData holder, exposed as public properties. All locations come from the default
 * FirebaseDatabase instance when the ViewModel is constructed. The two category lists are ordered
 * by their "index" child, and the config, stories, posts and logos locations are passed as plain
 * references.
 */
package com.example.thumbnailmaker.ui.templates.vm

import androidx.lifecycle.ViewModel

import com.example.thumbnailmaker.ui.home.data.PopularCategoriesLiveData
import com.example.thumbnailmaker.ui.home.data.TagsLiveData
import com.example.thumbnailmaker.ui.main.data.LogosLiveData
import com.example.thumbnailmaker.ui.posts.data.PostStoryLiveData
import com.example.thumbnailmaker.ui.templates.data.TemplatesLiveData
import com.example.thumbnailmaker.ui.templates.data.TrendingTemplatesLiveData
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query

class TemplatesViewModel : ViewModel() {
    /**
     * orderByChild sorts by each child's "index" value, so observers get the categories in that
     * order rather than key order.
     */
    private val ref: Query =
        FirebaseDatabase.getInstance().getReference("androidCategoriesData")
            .child("Categories")
            .orderByChild("index")
    private val refForTrending: Query =
        FirebaseDatabase.getInstance().getReference("androidCategoriesData")
            .child("topPlaceCategories")
            .orderByChild("index")
    private val tagsRef: DatabaseReference =
        FirebaseDatabase.getInstance().getReference("config")
            .child("android")
            .child("SearchTags")

    private val popularCats = FirebaseDatabase.getInstance()
        .getReference("config").child("android").child("Popular")

    private val refStories =
        FirebaseDatabase.getInstance().getReference("YouTubeStories")
    private val refLogos = FirebaseDatabase.getInstance()
        .getReference("androidCategoriesData/Logos")

    private val refPosts =
        FirebaseDatabase.getInstance().getReference("YouTubePosts")

    /**
     * Stories and posts use the same holder type, each built over its own path.
     */
    val stories = PostStoryLiveData(refStories)
    val posts = PostStoryLiveData(refPosts)
    val logos = LogosLiveData(refLogos)

    val trendingCategory = TrendingTemplatesLiveData(refForTrending)
    val categories: TemplatesLiveData
    val tags: TagsLiveData
    val popularCategories: PopularCategoriesLiveData

    /**
     * The init block runs after the property initializers above, so ref, tagsRef and popularCats
     * are already set here.
     */
    init {
        categories =
            TemplatesLiveData(ref)

        tags = TagsLiveData(tagsRef)
        popularCategories = PopularCategoriesLiveData(popularCats)
    }
}
