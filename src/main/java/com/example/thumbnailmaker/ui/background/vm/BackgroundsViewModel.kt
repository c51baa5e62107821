/*
 * Exposes the background categories stored under the "Backgrounds" node as LiveData, with null
 * entries removed and a null value turned into an empty list.
 */
package com.example.thumbnailmaker.ui.background.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.example.thumbnailmaker.ui.background.data.BackgroundLiveData
import com.google.firebase.database.FirebaseDatabase

/** The background categories at database node "Backgrounds". */
class BackgroundsViewModel : ViewModel() {
    val backgrounds = BackgroundLiveData(FirebaseDatabase.getInstance().getReference("Backgrounds"))
        .map { it?.filterNotNull() ?: emptyList() }
}
