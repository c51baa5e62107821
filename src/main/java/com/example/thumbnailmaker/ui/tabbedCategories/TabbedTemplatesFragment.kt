package com.example.thumbnailmaker.ui.tabbedCategories

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.thumbnailmaker.databinding.FragmentTabbedTemplatesBinding
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.ui.tabbedCategories.presentation.TabbedTemplatesAdapter
import com.example.thumbnailmaker.ui.templates.model.CategoryModel

class TabbedTemplatesFragment : Fragment() {

    lateinit var binding: FragmentTabbedTemplatesBinding
    var categoryModel: CategoryModel? = null
    var mSendDataInterface: SendDataInterface? = null

    private fun initViews() {
        val adapter = TabbedTemplatesAdapter { position ->
            val model = categoryModel as CategoryModel
            mSendDataInterface!!.sendData(position, model)
        }
        // Templates shown in fixed order: 3 in premium locales, otherwise half the category count
        // rounded down, e.g. count 9 gives 4.
        val maxTemplatesToShow: Int = if (Properties.premiumLocales.contains(Properties.userCountry)){
            3
        }else{
            (categoryModel!!.count/2).toInt()
        }
        val templatesToShow:MutableList<Int> = mutableListOf();
        // Indices 0 up to maxTemplatesToShow - 1 keep their order at the top of the list.
        for(i in 0 until maxTemplatesToShow){
            templatesToShow.add(i)
        }
        val postPremiumTemplates: MutableList<Int> = mutableListOf()
        // The remaining indices are shuffled, so their order changes each time the view is
        // created.
        for(i in maxTemplatesToShow until (categoryModel!!.count).toInt()){
            postPremiumTemplates.add(i)
        }
        postPremiumTemplates.shuffle();
        val resultTemplates = arrayListOf<Int>();
        resultTemplates.addAll(templatesToShow);
        resultTemplates.addAll(postPremiumTemplates);
        adapter.itemsList = resultTemplates
        // set model to the adapter
        adapter.model = categoryModel!!

        binding.templatesRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.templatesRecycler.adapter = adapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = context as Activity
        //Use the container activity as the callback if it implements the interface
        try {
            // If the activity does not implement SendDataInterface, the cast fails and the
            // callback stays null.
            mSendDataInterface = activity as SendDataInterface
        } catch (castException: RuntimeException) {
            // The activity doesn't implement the interface, leave the callback unset
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The "model" key must match the one written in newInstance.
            categoryModel = it.getSerializable("model") as CategoryModel
        }

    }

    interface SendDataInterface {
        fun sendData(data: Int, modelToSend: CategoryModel)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param categoryModel Model containing all info of category.
         * @return A new instance of fragment TabbedTemplatesFragment.
         */
        @JvmStatic
        fun newInstance(categoryModel: CategoryModel): TabbedTemplatesFragment {

            val fragment = TabbedTemplatesFragment()
            val args = Bundle()
            // Passing the model through arguments lets onCreate restore it when the system
            // recreates the fragment.
            args.putSerializable("model", categoryModel)

            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // inflate the layout using the binding for this fragment
        binding = FragmentTabbedTemplatesBinding.inflate(inflater, container, false)

        // This needs the binding inflated just above and categoryModel set in onCreate, which runs
        // before onCreateView.
        initViews()

        // return the root view
        return binding.root
    }
}
