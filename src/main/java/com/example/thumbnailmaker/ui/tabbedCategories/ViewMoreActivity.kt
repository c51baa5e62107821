/*
 * Shows the gaming categories from TemplatesViewModel in a horizontal list, with the selected
 * category's templates in a two-column grid below. onCreate inflates the binding and calls
 * initViews, which registers an observer; each category emission filters the list, picks the
 * starting selection from the "catName" extra and builds both adapters. Tapping a category changes
 * currentlySelectedCategory and rebinds the template grid, while tapping a template calls
 * openTemplate, which decides whether it opens locked.
 */
package com.example.thumbnailmaker.ui.tabbedCategories

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.thumbnailmaker.databinding.ActivityViewMoreBinding
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.ui.editing.util.TemplateUtils
import com.example.thumbnailmaker.ui.tabbedCategories.presentation.ViewMoreCategoriesAdapter
import com.example.thumbnailmaker.ui.tabbedCategories.presentation.ViewMoreTemplateAdapter
import com.example.thumbnailmaker.ui.templates.model.CategoryModel
import com.example.thumbnailmaker.ui.templates.model.CategoryTemplatedModel
import com.example.thumbnailmaker.ui.templates.vm.TemplatesViewModel

class ViewMoreActivity : AppCompatActivity() {

    lateinit var binding: ActivityViewMoreBinding
    private lateinit var categoryAdapter: ViewMoreCategoriesAdapter
    private lateinit var categoryTemplateAdapter: ViewMoreTemplateAdapter
    /**
     * Index into categoryList read by both adapters' callbacks; with no "catName" extra it keeps
     * its last value, starting at 0.
     */
    private var currentlySelectedCategory = 0;

    /**
     * Holds only gaming categories and is refilled on every emission, so the index above always
     * refers to this filtered list.
     */
    private val categoryList : MutableList<CategoryModel> = mutableListOf();

    private fun initViews() {
        binding.backBtn.setOnClickListener {
            onBackPressed()
        }
        // initiate the view model
        val viewModel = ViewModelProvider(this@ViewMoreActivity)[TemplatesViewModel::class.java]
        // The list is cleared first so a repeated emission replaces entries instead of appending
        // duplicates; both adapters are rebuilt each time.
        val categoryObserver = Observer<List<CategoryModel>> {
            categoryList.clear()
            for(item in it){
                if(item.isGamingCategory){
                    categoryList.add(item);
                }
            }

            //set currentlySelectedCategory specified by catName extra
            if(intent.hasExtra("catName")){
                // Matches the extra against category names inside the filtered list, so a name
                // outside the gaming categories finds no match.
                currentlySelectedCategory = categoryList.indexOfFirst { current -> current.name == intent.getStringExtra("catName") };
            }

            //the adapter responsible for categories recycler
            categoryAdapter = ViewMoreCategoriesAdapter(categoryList){ pos->
                //when clicking category item
                //update currentlySelectedCategory value.
                currentlySelectedCategory = pos;

                //re-render selected category's templates
                selectCurrentCategory();

                //update adapter
                categoryAdapter.notifyDataSetChanged()
            }
            //set selected category in adapter
            categoryAdapter.currentlySelectedPosition = currentlySelectedCategory;

            binding.gamingCategoriesRecycler.adapter = categoryAdapter

            //initiate horizontal recyclerView
            binding.gamingCategoriesRecycler.layoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )


            //the adapter responsible for templates list
            categoryTemplateAdapter = ViewMoreTemplateAdapter {pos->
                openTemplate(pos + 1,categoryList[currentlySelectedCategory])
            }
            // set model to the adapter
            categoryTemplateAdapter.model = categoryList[currentlySelectedCategory];
            binding.gamingTemplatesRecycler.adapter = categoryTemplateAdapter

            //initiate vertical grid recyclerView
            binding.gamingTemplatesRecycler.layoutManager = GridLayoutManager(this,2)



        }
        // Registering the observer with this activity as lifecycle owner ties category updates to
        // this screen.
        viewModel.categories.observe(
            this@ViewMoreActivity,
            categoryObserver
        )
    }
    /**
     * data is a one-based template number, because the grid's tap callback passes position plus
     * one.
     */
    fun openTemplate(data: Int, modelToSend:CategoryModel){
        // Free threshold: premium locales get 3; others get half the count, truncated, so a count
        // of 9 gives 4.
        val maxTemplatesToShow: Int = if (Properties.premiumLocales.contains(Properties.userCountry)){
            3
        }else{
            (modelToSend.count/2).toInt()
        }
        val requestedModel = CategoryTemplatedModel(
            modelToSend.name,
            data.toString()
        )
        // With a threshold of 4, template 4 opens freely while template 5 is flagged for a
        // non-premium user.
        TemplateUtils.loadTemplate(
            this,
            requestedModel,
            data > maxTemplatesToShow && !Constants.isPremiumUser()
        )
    }
    /**
     * Swapping the model and calling notifyDataSetChanged redraws the grid for the newly selected
     * category.
     */
    fun selectCurrentCategory(){
        categoryTemplateAdapter.model = categoryList[currentlySelectedCategory]
        categoryTemplateAdapter.notifyDataSetChanged()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initViews, which sets listeners and adapters on its views.
        binding = ActivityViewMoreBinding.inflate(LayoutInflater.from(this@ViewMoreActivity))
        setContentView(binding.root)

        initViews()
    }
}
