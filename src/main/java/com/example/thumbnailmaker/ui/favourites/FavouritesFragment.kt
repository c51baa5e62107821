/*
 * Favourites are rebuilt each time TemplatesViewModel's categories emit: every template number of
 * every category is checked against its heart flag in LocalStorage. The hearted ones go to a
 * two-column SearchAdapter. A tap hands the template to TemplateUtils.loadTemplate, which decides
 * whether it must be unlocked first.
 */
package com.example.thumbnailmaker.ui.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.example.thumbnailmaker.databinding.FragmentFavouritesBinding
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.ui.Search.model.SearchModel
import com.example.thumbnailmaker.ui.Search.presentation.SearchAdapter
import com.example.thumbnailmaker.ui.editing.util.TemplateUtils
import com.example.thumbnailmaker.ui.templates.model.CategoryTemplatedModel
import com.example.thumbnailmaker.ui.templates.vm.TemplatesViewModel

/**
 * The templates whose heart is set, shown and opened as the browser's search results are.
 */
class FavouritesFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = FavouritesFragment()
    }

    private lateinit var binding: FragmentFavouritesBinding
    /**
     * The list is kept across emissions and cleared on each one, so it never holds a template
     * twice.
     */
    private val favourites = arrayListOf<SearchModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFavouritesBinding.inflate(inflater, container, false)
        val localStorage = LocalStorage(context)
        val adapter = SearchAdapter(localStorage) {
            // Templates numbered above the limit are locked for non-premium users. With a count of
            // 10 the limit is 5, so template 6 is locked; in premium locales the limit is always
            // 3.
            val limit = if (Properties.premiumLocales.contains(Properties.userCountry)) 3 else (it.categoryModel.count / 2).toInt()
            activity?.let { act ->
                TemplateUtils.loadTemplate(act, CategoryTemplatedModel(it.categoryModel.name, "${it.position}"),
                    it.position > limit && !Constants.isPremiumUser())
            }
        }
        binding.favouritesRecycler.layoutManager = GridLayoutManager(context, 2)
        binding.favouritesRecycler.adapter = adapter

        ViewModelProvider(this)[TemplatesViewModel::class.java].categories.observe(viewLifecycleOwner) { categories ->
            // The hearts store <category name><1-based template number>.
            favourites.clear()
            categories.forEach { category ->
                for (n in 1..category.count.toInt()) {
                    // With category "Gaming", template 4 is looked up under the key "Gaming4".
                    if (localStorage.getBoolean(category.name + n)) favourites.add(SearchModel(n, category))
                }
            }
            adapter.setItems(favourites)
            // The empty-state text shows only when no heart is set anywhere.
            binding.noFavFoundText.visibility = if (favourites.isEmpty()) View.VISIBLE else View.GONE
        }
        return binding.root
    }
}
