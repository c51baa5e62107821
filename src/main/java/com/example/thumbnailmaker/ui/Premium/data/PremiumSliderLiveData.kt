/*
 * Turns a Firebase Realtime Database query into LiveData holding the list of slider image models.
 * The value listener is attached only while the LiveData has an active observer and removed when
 * the last one goes inactive, so updates stop while nothing observes. Each snapshot rebuilds and
 * replaces the whole list, never merges it.
 */
package com.example.thumbnailmaker.ui.Premium.data

import androidx.lifecycle.LiveData
import com.example.thumbnailmaker.ui.Premium.model.PremiumSliderModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import java.util.ArrayList

class PremiumSliderLiveData(private val query: Query)  : LiveData<List<PremiumSliderModel>>() {

    private val listener: MyValueEventListener = MyValueEventListener()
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
            val list: MutableList<PremiumSliderModel> = ArrayList()

            for (child in snapshot.children){
                // A child that fails to convert has its message printed and is skipped, and null
                // values are dropped, so one bad entry never empties the list.
                try {
                    val model = child.getValue(PremiumSliderModel::class.java)
                    if (model!=null) {
                        list.add(model)
                    }
                }catch (e:java.lang.Exception){
                    println(e.localizedMessage)
                }
            }
            value = list
        }

    }
}
