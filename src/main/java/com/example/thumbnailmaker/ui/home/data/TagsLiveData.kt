/*
 * The query listener is attached only while the LiveData has active observers, and removed when it
 * has none. Each snapshot replaces the whole value.
 */
package com.example.thumbnailmaker.ui.home.data

import androidx.lifecycle.LiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

/** Reads config/android/SearchTags, a list of words shown as chips, while observed. */
class TagsLiveData(private val query: Query) : LiveData<List<String>>() {
    private val listener = MyValueEventListener()

    override fun onActive() {
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        query.removeEventListener(listener)
    }

    private inner class MyValueEventListener : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // Values keep the order of the snapshot's children. Any child whose value is not a
            // String is dropped.
            value = dataSnapshot.children.mapNotNull { it.value as? String }
        }

        /**
         * A cancelled query leaves the last value as it was.
         */
        override fun onCancelled(databaseError: DatabaseError) {
        }
    }
}
