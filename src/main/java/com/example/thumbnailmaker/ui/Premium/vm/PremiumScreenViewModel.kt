/*
 * Gives the premium screen its two slider sources: a LiveData built on the "PremiumSlider"
 * database node, and a fixed list of four local drawables for the A/B paywall.
 */
package com.example.thumbnailmaker.ui.Premium.vm

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.ui.Premium.data.PremiumSliderLiveData
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class PremiumScreenViewModel : ViewModel() {

    /**
     * Remote slider images at the database node "PremiumSlider", one PremiumSliderModel per child.
     */
    private val ref: DatabaseReference = FirebaseDatabase.getInstance().getReference("PremiumSlider")
    /**
     * Built from ref when the ViewModel is created, so it uses the same node for the ViewModel's
     * whole life.
     */
    val premiumSliders: PremiumSliderLiveData = PremiumSliderLiveData(ref)

    /**
     * The A/B paywall's strip shows local drawables only.
     */
    fun getPremiumSliderABTesting(context: Context): ArrayList<Drawable> {
        val images = listOf(
            R.drawable.premium_ab_slider_1, R.drawable.premium_ab_slider_2,
            R.drawable.premium_ab_slider_3, R.drawable.premium_ab_slider_4
        )
        // mapNotNull drops any drawable that fails to resolve, so the list can hold fewer than
        // four images.
        return ArrayList(images.mapNotNull { ContextCompat.getDrawable(context, it) })
    }
}
