/*
 * Turns a Firebase Realtime Database query into LiveData holding one PostStoryModel. The listener
 * is attached only while observers are active, and each data change posts a model built from the
 * query's children.
 */
package com.example.thumbnailmaker.ui.main.data

import androidx.lifecycle.LiveData
import com.example.thumbnailmaker.ui.posts.model.PostStoryModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

class LogosLiveData(private val query: Query) : LiveData<PostStoryModel>() {
    private val listener = MyValueEventListener()

    override fun onActive() {
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        query.removeEventListener(listener)
    }

    private inner class MyValueEventListener : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {

        }

        override fun onDataChange(snapshot: DataSnapshot) {
            val postStoryModel = PostStoryModel()
            // Every child writes into the same model, so the last child's fields win. Missing or
            // mistyped fields give an empty name after the "Logos/" prefix and a count of 0.
            snapshot.children.forEach { dataSnapshot ->
                try {
                    postStoryModel.name = "Logos/" + (dataSnapshot.child("name").value as? String ?: "")
                    postStoryModel.count = (dataSnapshot.child("count").value as? Long ?: 0).toInt()
                    postStoryModel.displayName = "Logos/" + (dataSnapshot.child("displayName").value as? String ?: "")
                } catch (e: Exception) {
                    println(e.localizedMessage)
                }
            }
            value = postStoryModel
        }

    }
}
