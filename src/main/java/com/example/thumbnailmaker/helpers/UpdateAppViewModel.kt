/*
 * Keeps one UpdateAppLiveData bound to the config/android/version path, so every observer of this
 * ViewModel shares one database listener across configuration changes.
 */
package com.example.thumbnailmaker.helpers

import androidx.lifecycle.ViewModel
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class UpdateAppViewModel : ViewModel() {
    private val ref: DatabaseReference = FirebaseDatabase.getInstance().getReference("config").child("android").child("version")
    private val updateApp = UpdateAppLiveData(ref)

    fun getUpdateAppData(): UpdateAppLiveData {
        return updateApp
    }
}
