/*
 * Holds one PostStoryLiveData for the YouTubeStories database node and one for YouTubePosts,
 * created once with the ViewModel so they outlive configuration changes.
 */
package com.example.thumbnailmaker.ui.posts.vm

import androidx.lifecycle.ViewModel
import com.example.thumbnailmaker.ui.posts.data.PostStoryLiveData
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class PostStoryViewModel : ViewModel() {

    private val refStories : DatabaseReference = FirebaseDatabase.getInstance().getReference("YouTubeStories")
    private val refPosts : DatabaseReference = FirebaseDatabase.getInstance().getReference("YouTubePosts")

    private val youtubeStoriesModel: PostStoryLiveData = PostStoryLiveData(refStories)
    private val youtubePostsModel: PostStoryLiveData = PostStoryLiveData(refPosts)

    /**
     * Each read returns the same instance, so all observers share one query listener.
     */
    val posts: PostStoryLiveData
        get() = youtubePostsModel

    val stories: PostStoryLiveData
        get() = youtubeStoriesModel

}
