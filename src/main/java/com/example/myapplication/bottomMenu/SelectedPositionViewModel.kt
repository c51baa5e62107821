/*
 * Holds the bottom-menu selection, starting at position 0, and two colors parsed once into ARGB
 * ints.
 */
package com.example.myapplication.bottomMenu

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SelectedPositionViewModel : ViewModel() {

    val selectedPosition = MutableLiveData(0)
    val selectedColor = Color.parseColor("#EF0100")
    val deselectedColor = Color.parseColor("#FFD833")
}
