/*
 * Exposes a Firebase Realtime Database query as lifecycle-aware LiveData holding one
 * PostStoryModel. The listener is attached only while observers are active and each snapshot is
 * published as a model.
 */
package com.example.thumbnailmaker.ui.posts.data

import androidx.lifecycle.LiveData
import com.example.thumbnailmaker.ui.posts.model.PostStoryModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

class PostStoryLiveData(
    private val query: Query
) : LiveData<PostStoryModel>() {

    /**
     * One listener instance is kept so the same object can be both added and removed.
     */
    private val listener = MyValueEventListener()

    override fun onActive() {
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        query.removeEventListener(listener)
    }

    private inner class MyValueEventListener : ValueEventListener {

        override fun onDataChange(snapshot: DataSnapshot) {
            // An empty model with count 0 is published when the snapshot is null or cannot be
            // mapped.
            var youtubeStoryPostModel = PostStoryModel()
            try {
                youtubeStoryPostModel = snapshot.getValue(PostStoryModel::class.java)!!
            }catch (e : Exception) {
                println(e.localizedMessage)
            }
            value = youtubeStoryPostModel
        }

        override fun onCancelled(error: DatabaseError) {

        }

    }
}
