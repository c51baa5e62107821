/*
 * Exposes a Firebase Realtime Database query as LiveData holding a list of StickersModel. It
 * listens to the query only while the LiveData has active observers.
 */
package com.example.thumbnailmaker.ui.editing.data

import androidx.lifecycle.LiveData
import com.example.thumbnailmaker.ui.editing.model.StickersModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

class StickersLiveData(private val query: Query) : LiveData<List<StickersModel>>() {
    private val listener = MyValueEventListener()

    /**
     * Attaching on active and detaching on inactive limits updates to times when an observer is
     * started. Each new attach delivers the current snapshot again.
     */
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
            val stickers = mutableListOf<StickersModel>()
            for (child in snapshot.children) {
                try {
                    // A child that fails to map is logged and skipped, so one bad entry does not
                    // drop the whole list. A null value is skipped as well.
                    child.getValue(StickersModel::class.java)?.let { stickers.add(it) }
                } catch (e: Exception) {
                    println(e.localizedMessage)
                }

            }
            // Each snapshot replaces the whole list rather than merging into it. An empty query
            // publishes an empty list, not null.
            value = stickers

        }
    }
}
