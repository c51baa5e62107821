/*
 * A bottom sheet where the user picks a background from category tabs above a two-row horizontal
 * grid, or chooses the camera instead. onCreateView inflates the views and builds the tabs
 * adapter. The LiveData observer set in onCreateDialog then fills both lists with the same
 * category list, indexed by position. It only delivers once the fragment is started, by which time
 * the lateinit views exist. Picking an item reports its path through bgListener and closes the
 * sheet. Switching tabs records the category in Properties, so the next opening starts there.
 */
package com.example.thumbnailmaker.ui.background

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.extensions.update
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.ui.background.model.BackgroundCatModel
import com.example.thumbnailmaker.ui.background.vm.BackgroundsViewModel
import com.example.thumbnailmaker.ui.utils.SizeUtils
import com.example.thumbnailmaker.ui.utils.recyclerview.RecyclerViewMargin
import com.example.thumbnailmaker.ui.utils.recyclerview.layout.CenterLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BackgroundPickerDialog : BottomSheetDialogFragment() {

    private lateinit var tabsAdapter: BackgroundPickerTabsAdapter
    lateinit var backgroundsAdapter: BackgroundPickerItemsAdapter
    lateinit var backgroundLoadingIndicator: LinearLayout
    lateinit var backgroundsRecycler: RecyclerView
    /**
     * Called with the path of the picked item just before the sheet closes; while it is null, a
     * pick only closes the sheet.
     */
    var bgListener: ((String) -> Unit)? = null
    var cameraListener: (() -> Unit)? = null
    /**
     * Loaded categories; a tab's position is also its index here.
     */
    val backgroundsList = mutableListOf<BackgroundCatModel>()

    /**
     * Multiplying before dividing keeps integer precision: a 1999 px screen gives 99950 / 100 =
     * 999.
     */
    private fun getBottomSheetDialogDefaultHeight(): Int {
        return SizeUtils.getScreenHeight() * 50 / 100
    }

    // this function is used to observe the backgrounds Live data and Update Views accordingly once the data is received
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Scoped to this fragment through ViewModelProvider(this).
        val viewModel = ViewModelProvider(this).get(BackgroundsViewModel::class.java)
        viewModel.backgrounds.observe(this) { backgroundsRes ->

            try {
                backgroundsList.update(backgroundsRes)
                tabsAdapter.setAdapterData(backgroundsList)
                // A fresh items adapter is built on each emission, so its click handler always
                // closes this dialog instance.
                backgroundsAdapter = BackgroundPickerItemsAdapter { path ->
                    bgListener?.invoke(path)
                    dialog.dismiss()
                }
                // The saved category is shown when it is in the list, else the first; a saved index
                // above 0 also reselects its tab.
                val start = Properties.lastOpenedBackgroundCategory.takeIf { it in 1 until backgroundsList.size } ?: 0
                // With an empty list, start is 0 and this index throws, so the catch skips the
                // rest and only the indicator below is hidden.
                backgroundsAdapter.updateValue(backgroundsList[start])
                backgroundsRecycler.adapter = backgroundsAdapter
                if (start > 0) tabsAdapter.setSelection(start)
            } catch (e: Exception) {}
            // Kept outside the try so the spinner goes away even when the update fails.
            backgroundLoadingIndicator.visibility = View.GONE
        }

        // The sheet container is only reachable once the dialog is shown. Forcing STATE_EXPANDED
        // opens it fully instead of at its peek height.
        dialog.setOnShowListener {
            // The safe cast gives null if the view is absent or not a FrameLayout, and then the
            // sheet keeps its defaults.
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
            if (bottomSheet != null) {
                bottomSheet.setBackgroundResource(android.R.color.transparent)
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    // this function is used to initialize views and set adapters on the tabs and background recycler view
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_background_picker_dialog, container, false)
        backgroundLoadingIndicator = view.findViewById(R.id.backgroundLoadingIndicator)
        backgroundsRecycler = view.findViewById(R.id.itemsRecycler)

        view.findViewById<CardView>(R.id.cameraIconBgPickerDialog).setOnClickListener {
            cameraListener?.invoke()
            dismiss()
        }

        backgroundsRecycler.apply {
            // Span count 2 with horizontal orientation gives two rows that scroll sideways.
            layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
        }

        val tabsRecycler: RecyclerView = view.findViewById(R.id.tabsRecycler)
        tabsRecycler.apply {
            layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Gets the tab position and whether to animate the scroll. A tap before any data has
            // arrived meets an empty list, so the guard below never touches backgroundsAdapter
            // while it is unassigned.
            tabsAdapter = BackgroundPickerTabsAdapter { pos, smoothScroll ->
                try {
                    if (smoothScroll) tabsRecycler.smoothScrollToPosition(pos) else tabsRecycler.scrollToPosition(pos)
                    if (pos < backgroundsList.size) { // only tabs that have a loaded category
                        // Read by onCreateDialog the next time the sheet opens, to choose the
                        // starting category.
                        Properties.lastOpenedBackgroundCategory = pos
                        backgroundsAdapter.updateValue(backgroundsList[pos])
                    }
                } catch (e: Exception) {}
            }
            adapter = tabsAdapter
            addItemDecoration(RecyclerViewMargin(20))
        }
        return view
    }

}
