/*
 * Exposes a Firebase query as LiveData of trending template categories, building each one by hand
 * from raw child fields. Listening starts when observers become active and stops when none remain.
 * Each change rebuilds the full list before publishing it.
 */
package com.example.thumbnailmaker.ui.templates.data

import androidx.lifecycle.LiveData
import com.example.thumbnailmaker.ui.templates.model.TrendingTemplateCategoryModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

class TrendingTemplatesLiveData(private val query: Query) :
    LiveData<List<TrendingTemplateCategoryModel>>() {

    private val listener = MyValueEventListener()

    override fun onActive() {
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        query.removeEventListener(listener)
    }

    private inner class MyValueEventListener : ValueEventListener {

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // One try block wraps the whole loop, so an exception from any child drops the entire
            // update and the previous value stays.
            try {
                val categories = mutableListOf<TrendingTemplateCategoryModel>()

                for (snapshot in dataSnapshot.children) {
                    val displayName = snapshot.child("displayName").value as? String ?: ""
                    // The database returns whole numbers as Long, so a fractional value fails this
                    // cast and becomes 0.
                    val count = snapshot.child("count").value as? Long ?: 0L

                    val categoryNameAndIndexList = mutableListOf<TrendingTemplateCategoryModel.CategoryNameAndIndex>()

                    // Each entry under "list" maps a category name key to its index, so {"sports":
                    // 3} becomes CategoryNameAndIndex("sports", 3) and a non-numeric value gets
                    // index 0.
                    for (listSnapshot in snapshot.child("list").children) {
                        val categoryName = listSnapshot.key ?: ""
                        val index = listSnapshot.value as? Long ?: 0L
                        categoryNameAndIndexList.add(TrendingTemplateCategoryModel.CategoryNameAndIndex(categoryName, index))
                    }

                    categories.add(TrendingTemplateCategoryModel(
                        count,
                        displayName,
                        categoryNameAndIndexList
                    ))
                }

                value = categories
            } catch (e: Exception) {
                println(e.localizedMessage)
            }
        }

        /**
         * Cancellation is ignored, so observers keep the last published list.
         */
        override fun onCancelled(databaseError: DatabaseError) {
        }
    }
}
