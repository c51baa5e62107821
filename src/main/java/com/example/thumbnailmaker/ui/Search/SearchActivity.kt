/*
 * Shows every template of every category in a two-column grid and narrows the grid as the user
 * types a query. Each category emitted by TemplatesViewModel is expanded into one SearchModel per
 * template number; tempList keeps that full set and searchList is what the adapter shows.
 * FileManager copies the tags file to storage, then an IO coroutine parses it into searchTagModel,
 * which filterTemplates matches against category name plus position. Tapping a cell checks premium
 * status and storage access before TemplateUtils opens the template.
 */
package com.example.thumbnailmaker.ui.Search

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.databinding.ActivitySearchBinding
import com.example.thumbnailmaker.extensions.showToast
import com.example.thumbnailmaker.extensions.update
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.FileManager
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.ui.Search.model.SearchModel
import com.example.thumbnailmaker.ui.Search.model.SearchTagsModel
import com.example.thumbnailmaker.ui.Search.model.Tag
import com.example.thumbnailmaker.ui.Search.presentation.SearchAdapter
import com.example.thumbnailmaker.ui.editing.util.TemplateUtils
import com.example.thumbnailmaker.ui.templates.model.CategoryModel
import com.example.thumbnailmaker.ui.templates.model.CategoryTemplatedModel
import com.example.thumbnailmaker.ui.templates.vm.TemplatesViewModel

import java.io.File
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchActivity : AppCompatActivity() {

    lateinit var binding: ActivitySearchBinding
    lateinit var searchAdapter: SearchAdapter
    /**
     * Latest categories from the view model, merged in by the update extension on each emission
     * and then expanded into SearchModel entries.
     */
    private var categoryList: MutableList<CategoryModel> = mutableListOf()
    /**
     * Assigned on an IO coroutine once the tags file is parsed, so filterTemplates tests
     * isInitialized before reading it.
     */
    lateinit var  searchTagModel: SearchTagsModel
    /**
     * Full unfiltered set, rebuilt whenever the categories change and used as the source for
     * filtering and for restoring the list on an empty query.
     */
    private var tempList: ArrayList<SearchModel> = arrayListOf()
    /**
     * The list given to the adapter; filtering clears and refills it, while an empty query
     * replaces it with a copy of tempList.
     */
    var searchList: ArrayList<SearchModel> = arrayListOf()
    /**
     * Language of the default locale, set in onCreate, for example "en" or "fr", and used to pick
     * each tag's word list through getList.
     */
    var currentLanguageCode: String = "en"
    /**
     * Most recent filter coroutine, cancelled by a new query, by an empty query and by a new
     * category emission.
     */
    private var searchJob: Job? = null

    /**
     * A tag matches when its text for currentLanguageCode contains the query, case ignored. A
     * query typed before the tags are parsed finds nothing. Each query cancels the previous
     * search, which collects into its own list over a copy of tempList.
     */
    private fun filterTemplates(search: String) {
        searchList.clear()
        searchJob?.cancel()
        val templates = ArrayList(tempList)
        searchJob = GlobalScope.launch {
            val found = arrayListOf<SearchModel>()
            if (this@SearchActivity::searchTagModel.isInitialized) searchTagModel.tags.forEach { item ->
                val newMap = mutableMapOf<String, Tag>()
                // A tag entry is kept when any of its words for the current language contains the
                // query, so "bir" keeps an entry whose English words include "Birthday".
                item.entries.forEach { entry ->
                    var wordMatches = false
                    entry.value.getList(currentLanguageCode).forEach {
                        if (it.contains(search, ignoreCase = true)) {
                            wordMatches = true
                        }
                    }
                    if (wordMatches)  newMap[entry.key] = entry.value
                }
                // Only the first kept key of each tag item is compared with the templates below.
                val value = newMap.keys.firstOrNull()
                if (value != null)  {
                    Log.v("Searching__","KEYS:: ${newMap.keys.first()}")
                    // A copy of tempList, not searchList, is the source here because searchList
                    // was cleared above and is refilled from found.
                    templates.forEach { model ->
                        if (newMap.keys.first().lowercase(Locale.getDefault())  == (model.categoryModel.name.lowercase(Locale.getDefault()) + model.position)) {
                            found.add(model)
                            Log.v("Searching__","Valss:: ${ model.categoryModel.name.lowercase(Locale.getDefault()) + model.position}")
                        }
                    }
                }

            }

            // The adapter and searchList are updated on the main thread because RecyclerView
            // adapters must be changed from the UI thread.
            launch(Dispatchers.Main) {
                searchList.addAll(found)
                searchAdapter.setItems(searchList)
                searchAdapter.notifyDataSetChanged()
            }
        }

    }

    /** Opens the template as every other list does (the premium check ran before). */
    fun loadTemplate(model: CategoryTemplatedModel) {
        TemplateUtils.loadTemplate(this, model, false)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Keeps the keyboard open while the screen is shown, since the search field takes focus as
        // soon as categories arrive.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        currentLanguageCode = Locale.getDefault().language
        // Parsing starts only when the copy reports success; otherwise searchTagModel is never set
        // and every query shows an empty grid.
        FileManager.shared.copyTagsFileToStorage(this,object : FileManager.TagsExtractionListener{
            override fun onCompletion(success: Boolean) {
                if (success) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        try {
                            // Read tags from JSON file
                            val file = File(Properties.storagePath + "/tags1/tags.json")
                            val jsonString = FileManager.shared.readJsonFile(file)
                            searchTagModel = SearchTagsModel.fromJson(jsonString)

                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Toast and finish need the main thread, so a parse failure switches
                            // to Main before closing the screen.
                            launch(Dispatchers.Main) {
                                showToast("Something went wrong...")
                                finish()
                            }
                        }

                    }
                }
            }
        })
        val model = ViewModelProvider(this)[TemplatesViewModel::class.java]
        // Every emission rebuilds both lists from scratch, so the grid always reflects the latest
        // categories.
        model.categories.observe(this) {list ->
            categoryList.update(list)

            // The running search is cancelled so it cannot post matches taken from the old list
            // into the rebuilt one.
            searchJob?.cancel()
            searchList.clear()
            tempList.clear()

            for (category in categoryList) {

                category.let {

                    // A category with count 3 yields positions 1, 2 and 3; a count of 0 gives an
                    // empty range and adds nothing.
                    for (i in 1..it.count) {
                        searchList.add(SearchModel(i.toInt(),category))
                    }
                }
            }

            searchAdapter.setItems(searchList)
            // tempList takes a separate copy so that clearing searchList during filtering leaves
            // the full set intact.
            tempList = ArrayList(searchList)
            searchAdapter.notifyDataSetChanged()
            binding.searchEdit.requestFocus()
        }
        binding.searchRecycler.apply {
            searchAdapter = SearchAdapter(LocalStorage(this@SearchActivity)){

                // Positions 1 to 3 open for everyone; position 4 and above shows a toast and stops
                // unless Constants reports a premium user.
                if (it.position > 3 &&  !Constants.isPremiumUser()) {
                    Toast.makeText(context, "Premium Item", Toast.LENGTH_SHORT).show()
                    return@SearchAdapter
                }
                // Without storage access the tap only starts the permission request and returns,
                // so the user must tap the template again after granting.
                if (!checkPermission()){
                    askPermission()
                    return@SearchAdapter
                }
                // The category name and the position are passed as strings to build the template
                // model.
                loadTemplate(CategoryTemplatedModel("${it.categoryModel.name}","${it.position}"))
            }
            adapter = searchAdapter
            layoutManager = GridLayoutManager(this@SearchActivity,2)
        }

        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Every change to non-empty text starts a new filter, which cancels the previous
                // one.
                if (s.toString().isNotEmpty()) {
                    binding.crossIcSearch.visibility= View.VISIBLE
                    filterTemplates(s.toString())
                }else {
                    // An empty query stops a running search and restores the full list from a fresh
                    // copy, so later filtering cannot clear tempList.
                    searchJob?.cancel()
                    searchList= ArrayList(tempList)
                    searchAdapter.setItems(searchList)
                    searchAdapter.notifyDataSetChanged()
                    binding.crossIcSearch.visibility= View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // The search key only hides the keyboard and consumes the event; filtering has already
        // happened while typing, and other actions return false so default handling continues.
        binding.searchEdit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.searchEdit.clearFocus()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.searchEdit.windowToken, 0)
                return@setOnEditorActionListener true
            }
            false
        }
        binding.crossIcSearch.setOnClickListener {
            // Clearing the text fires onTextChanged with an empty string, which restores the full
            // list.
            binding.searchEdit.setText("")
            binding.crossIcSearch.visibility= View.GONE
        }

        // Cancel clears the query, hides the keyboard and closes the screen.
        binding.cancelTxt.setOnClickListener {
            binding.searchEdit.setText("")
            binding.searchEdit.clearFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.searchEdit.windowToken, 0)
            binding.crossIcSearch.visibility= View.GONE
            binding.cancelTxt.visibility= View.GONE
            finish()
        }
        binding.cancelTxt.visibility = View.VISIBLE
        // Regaining focus shows the cancel button again and asks for the keyboard without forcing
        // it.
        binding.searchEdit.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.cancelTxt.visibility = View.VISIBLE
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.searchEdit, InputMethodManager.SHOW_IMPLICIT)
            }
        }

    }

    /**
     * On Android 11 and above this opens the all-files-access settings page for this package with
     * request code 1313; older versions request the legacy read and write storage permissions with
     * request code 1212.
     */
    fun askPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intent = Intent()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intent.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
            }
            intent.data = Uri.fromParts("package", packageName, null)
            startActivityForResult(intent, 1313)
        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                ), 1212
            )
        }
    }

    /**
     * On Android 11 and above the result is whether all-files access is granted; on older versions
     * only WRITE_EXTERNAL_STORAGE is checked.
     */
    fun checkPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            val writePermission =
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)

            writePermission == PackageManager.PERMISSION_GRANTED

        }
    }
}
