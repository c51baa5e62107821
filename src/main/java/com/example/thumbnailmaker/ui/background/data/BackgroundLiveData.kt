/*
 * Turns a Firebase Realtime Database query into LiveData holding a list of background categories.
 * The listener is attached only while observers are active and is removed when they go away. Each
 * data change rebuilds the whole list from the snapshot's children and publishes it.
 */
package com.example.thumbnailmaker.ui.background.data

import androidx.lifecycle.LiveData
import com.example.thumbnailmaker.ui.background.model.BackgroundCatModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

class BackgroundLiveData(
    private val query: Query,
) :
    LiveData<List<BackgroundCatModel?>?>() {

    /**
     * The same instance must be passed to both add and remove, or the query stays subscribed after
     * the observers leave.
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
            val backgrounds: MutableList<BackgroundCatModel> = ArrayList()

            for (child in snapshot.children) {
                // A child that fails to map is skipped and only logged, so one bad record does not
                // lose the rest of the list.
                try {
                    child.getValue(BackgroundCatModel::class.java)
                        ?.let { backgrounds.add(it) }
                } catch (e: Exception) {
                    println(e.localizedMessage)
                }
            }
            value = backgrounds



        }

        override fun onCancelled(error: DatabaseError) {

        }
    }
}
