/*
 * Shows the saved drafts in a two-column grid, read from the Room drafts table. onResume loads all
 * rows on the IO dispatcher and hands them to the main thread. There the shared drafts list is
 * replaced, and the adapter and the empty-state text are refreshed. A tap decodes the stored
 * template JSON back into a TemplateViewModel and opens the editor with it.
 */
package com.example.thumbnailmaker.ui.draft

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.data.room.AppDatabase
import com.example.thumbnailmaker.databinding.FragmentDraftsBinding
import com.example.thumbnailmaker.extensions.showToast
import com.example.thumbnailmaker.extensions.startEditing
import com.example.thumbnailmaker.extensions.update
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.ui.draft.model.DraftModel
import com.example.thumbnailmaker.ui.templates.model.TemplateViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The saved drafts, newest first; a tap reopens one in the editor with its layers.
 */
class DraftsFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = DraftsFragment()
    }

    private lateinit var binding: FragmentDraftsBinding
    /**
     * This is the single list the adapter reads. It is changed only on the main thread, inside
     * onResume.
     */
    private val drafts = arrayListOf<DraftModel>()
    private val draftsAdapter = DraftsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDraftsBinding.inflate(inflater, container, false)
        binding.recycler.layoutManager = GridLayoutManager(context, 2)
        binding.recycler.adapter = draftsAdapter
        return binding.root
    }

    /** Reloaded on every return, so a draft saved in the editor meanwhile shows up. */
    override fun onResume() {
        super.onResume()
        // The DAO is fetched here while the fragment is attached, because requireContext throws
        // otherwise. The query itself runs on IO.
        val dao = AppDatabase.getInstance(requireContext()).daoDrafts()
        // Scoped to the view lifecycle, so a load still running when the view is destroyed is
        // cancelled before it touches binding.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val list = dao.getAllDrafts()
            launch(Dispatchers.Main) {
                drafts.update(list)
                draftsAdapter.notifyDataSetChanged()
                // The empty-state text is visible exactly when the query returned no rows.
                binding.noDraftsFoundText.visibility = if (drafts.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /** The draft keeps its id, so saving it again replaces its row. */
    private fun openDraft(draft: DraftModel) {
        try {
            // Any decode failure, such as malformed or mismatched JSON, ends in a toast instead of
            // a crash.
            val model = Json.decodeFromString<TemplateViewModel>(draft.template)
            model.draftId = draft.id
            requireContext().startEditing(model)
        } catch (e: Exception) {
            requireContext().showToast(getString(R.string.something_went_wrong))
        }
    }

    private inner class DraftsAdapter : RecyclerView.Adapter<DraftsAdapter.MyViewHolder>() {
        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val image: AppCompatImageView = itemView.findViewById(R.id.draftImage)

            init {
                // The position is read at tap time, so the holder always opens the draft it
                // currently shows.
                itemView.setOnClickListener { openDraft(drafts[adapterPosition]) }
            }
        }

        override fun getItemCount() = drafts.size

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            // The image path is relative to storagePath.
            Glide.with(holder.image).load(File(Properties.storagePath, drafts[position].image)).into(holder.image)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_draft_item, parent, false))
        }
    }
}
