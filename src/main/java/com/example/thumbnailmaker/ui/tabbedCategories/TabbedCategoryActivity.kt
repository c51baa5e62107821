package com.example.thumbnailmaker.ui.tabbedCategories

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.helpers.BaseActivity
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.ui.editing.util.TemplateUtils
import com.example.thumbnailmaker.ui.tabbedCategories.presentation.TabbedCategoriesAdapter
import com.example.thumbnailmaker.ui.templates.model.CategoryModel
import com.example.thumbnailmaker.ui.templates.model.CategoryTemplatedModel
import com.example.thumbnailmaker.ui.templates.vm.TemplatesViewModel
import com.google.android.material.tabs.TabLayout

/**
 * One tab per non-gaming category (gaming ones when "catName" names one), opened on the tab named
 * by the "catId" (index into that list, as the browser counts it) or "catName" extra.
 */
class TabbedCategoryActivity : BaseActivity(), TabbedTemplatesFragment.SendDataInterface {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tabbed_category)
        val pager = findViewById<ViewPager>(R.id.categoryPager)
        findViewById<TabLayout>(R.id.categoryTabs).setupWithViewPager(pager)
        findViewById<View>(R.id.tabbedBackBtn).setOnClickListener { finish() }

        ViewModelProvider(this)[TemplatesViewModel::class.java].categories.observe(this) { list ->
            // The same filter as the browser's sections, so a catId from there indexes this list;
            // a gaming category opened by name (Popular) shows the gaming categories instead.
            val catName = intent.getStringExtra("catName")
            val gaming = list.any { it.name == catName && it.isGamingCategory }
            val categoryList = list.filter { it.isGamingCategory == gaming }
            pager.adapter = TabbedCategoriesAdapter(supportFragmentManager, categoryList)
            pager.currentItem = if (catName != null) {
                categoryList.indexOfFirst { it.name == catName }
            } else {
                intent.getIntExtra("catId", 0)
            }
        }
    }

    /**
     * data is the 1-based template number; the same lock rule as ViewMoreActivity.openTemplate.
     */
    override fun sendData(data: Int, modelToSend: CategoryModel) {
        val maxTemplatesToShow = if (Properties.premiumLocales.contains(Properties.userCountry)) 3 else (modelToSend.count / 2).toInt()
        TemplateUtils.loadTemplate(
            this,
            CategoryTemplatedModel(modelToSend.name, data.toString()),
            data > maxTemplatesToShow && !Constants.isPremiumUser()
        )
    }
}
