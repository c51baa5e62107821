/*
 * Exposes a Firebase query as LiveData holding a list of CategoryModel. The query listener is
 * attached only while the LiveData has active observers, and it is removed when none remain. Each
 * data change rebuilds the whole list from the query's direct children and publishes it.
 */
package com.example.thumbnailmaker.ui.templates.data

import androidx.lifecycle.LiveData
import com.example.thumbnailmaker.ui.templates.model.CategoryModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

class TemplatesLiveData(private val query: Query) : LiveData<List<CategoryModel>>() {

    /**
     * The same listener instance must be kept so that removeEventListener can detach exactly what
     * addValueEventListener attached.
     */
    private val listener = MyValueEventListener()

    override fun onActive() {
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        query.removeEventListener(listener)
    }

    private inner class MyValueEventListener : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val categories: MutableList<CategoryModel> = ArrayList()

            for (snapshot in dataSnapshot.children) {
                // Each child is parsed inside its own try block, so a child that fails is logged
                // and skipped while the others still load.
                try {
                    // Safely retrieve the 'isGamingCategory' field
                    val isGamingCategory = snapshot.child("isGamingCategory").value as? Boolean ?: false

                    // Retrieve the CategoryModel object and apply the separately read flag
                    val category = snapshot.getValue(CategoryModel::class.java)?.apply {
                        // Overwrites whatever getValue mapped for this field; a missing or
                        // non-Boolean child yields false.
                        this.isGamingCategory = isGamingCategory
                    }

                    // Add category to the list if it was successfully parsed
                    category?.let { categories.add(it) }

                } catch (e: Exception) {
                    println(e.localizedMessage)
                }
            }

            // Set the result to the LiveData object
            value = categories
        }

        /**
         * A cancelled query publishes nothing, so observers keep the last list.
         */
        override fun onCancelled(databaseError: DatabaseError) {
        }
    }
}
