/*
 * Wraps a Firebase Realtime Database query as LiveData of UpdateAppModel. The value listener is
 * attached in onActive and removed in onInactive, so the query is watched only while observers are
 * active. Each time they become active again, the current data arrives anew.
 */
package com.example.thumbnailmaker.helpers

import androidx.lifecycle.LiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

class UpdateAppLiveData(private val query: Query) : LiveData<UpdateAppModel>() {
    private val listener = MyValueEventListener()
    override fun onActive() {
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        query.removeEventListener(listener)
    }

    private inner class MyValueEventListener : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // Missing or wrongly typed children fall back to false, false and an empty version
            // string, so a partial node still yields a model.
            value = UpdateAppModel(
                snapshot.child("status").value as? Boolean ?: false,
                snapshot.child("softUpdate").value as? Boolean ?: false,
                snapshot.child("version").value as? String ?: ""
            )
        }

        /**
         * Errors are ignored, so observers keep the last model they received.
         */
        override fun onCancelled(error: DatabaseError) {
        }
    }
}
