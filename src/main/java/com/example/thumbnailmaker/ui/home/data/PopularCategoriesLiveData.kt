package com.example.thumbnailmaker.ui.home.data

import androidx.lifecycle.LiveData
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

/** One popular category: its name (as in Categories) and its place on the home screen. */
data class CategoryIndexModel(val name: String = "", val index: Int = 0)

/**
 * Reads config/android/Popular, a map {categoryName: index}, while observed; the list comes
 * sorted by index.
 */
class PopularCategoriesLiveData(private val query: Query) : LiveData<List<CategoryIndexModel>>() {
    private val listener = MyValueEventListener()

    override fun onActive() {
        query.addValueEventListener(listener)
    }

    override fun onInactive() {
        query.removeEventListener(listener)
    }

    private inner class MyValueEventListener : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            value = dataSnapshot.children.mapNotNull { child ->
                (child.value as? Number)?.let { CategoryIndexModel(child.key ?: "", it.toInt()) }
            }.sortedBy { it.index }
        }

        override fun onCancelled(databaseError: DatabaseError) {
        }
    }
}
