/*
 * Edits a template as a stack of stickers on one StickerView. showTemplate turns each ImageModel
 * into a DrawableSticker and each LabelModel into a TextSticker, and records in stickerModels
 * which model each sticker came from. The view's stickers list is shared by two users: the layers
 * adapter, which reorders and deletes in place, and saveDraft, which writes geometry and image
 * paths back into the recorded models. The flows that change images (background pick, crop,
 * replace, background erase) run through activity-result launchers and decode on the IO
 * dispatcher. Constants.templateModel must be set before the activity starts, or it closes at
 * once.
 */
package com.example.thumbnailmaker.ui.editing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.example.thumbnailmaker.databinding.ActivityEditingBinding
import com.example.thumbnailmaker.databinding.FragmentStickersBinding
import com.example.thumbnailmaker.databinding.LayoutAddStickerDialogBinding
import com.example.thumbnailmaker.extensions.getBitmap
import com.example.thumbnailmaker.extensions.loadDrawable
import com.example.thumbnailmaker.extensions.loadFontAsset
import com.example.thumbnailmaker.extensions.showBackPressedDialog
import com.example.thumbnailmaker.extensions.updateDimensionRatio
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.watermark.BitmapUtils
import com.example.thumbnailmaker.ui.background.BackgroundPickerDialog
import com.example.thumbnailmaker.ui.draft.model.DraftModel
import com.example.thumbnailmaker.ui.editing.data.StickersLiveData
import com.example.thumbnailmaker.ui.editing.dragrecyclerview.DragLayersAdapter
import com.example.thumbnailmaker.ui.editing.presentation.StickersAdapter
import com.example.thumbnailmaker.ui.saving.model.SaveTemplateModel
import com.example.thumbnailmaker.ui.stickerView.CGRect
import com.example.thumbnailmaker.ui.stickerView.DrawableSticker
import com.example.thumbnailmaker.ui.stickerView.Sticker
import com.example.thumbnailmaker.ui.stickerView.TextSticker
import com.example.thumbnailmaker.ui.stickerView.updateStickerImage
import com.example.thumbnailmaker.ui.templates.model.ImageLabelModel
import com.example.thumbnailmaker.ui.templates.model.ImageModel
import com.example.thumbnailmaker.ui.templates.model.ImageType
import com.example.thumbnailmaker.ui.templates.model.LabelModel
import com.example.thumbnailmaker.ui.templates.model.TemplateViewModel
import com.example.thumbnailmaker.ui.utils.DownloadBgModelProgressDialog
import com.example.thumbnailmaker.ui.utils.NewProgressBar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The template editor: shows Constants.templateModel on a StickerView of the template's ratio and
 * offers stickers, background change, sticker image replace and background removal, the layers
 * list, draft save (asked on back) and export to the saving screen.
 */
class EditingActivity : AppCompatActivity() {
    lateinit var binding: ActivityEditingBinding
    lateinit var templateModel: TemplateViewModel
    /**
     * Assigned in removeBackground only while the eraser model is still downloading.
     * bgModelReceiver dismisses it, so the receiver relies on a dialog already existing.
     */
    lateinit var bgModelDownloadingDialog: DownloadBgModelProgressDialog

    /** The template view each sticker was made from, written back when a draft is saved. */
    private val stickerModels = mutableMapOf<Sticker, ImageLabelModel>()
    /**
     * The locked sticker standing for the background. replaceBackground reuses it, or creates one
     * at index 0 when the template had none.
     */
    private var backgroundSticker: DrawableSticker? = null
    /**
     * Remembered when erasing starts, because the selection can change while the eraser screen is
     * open. The result is applied to this sticker.
     */
    private var erasingSticker: DrawableSticker? = null

    /** Waits for the background-eraser model; closing the dialog unregisters it. */
    val bgModelReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            bgModelDownloadingDialog.dismiss()
            // removeBackground runs again and acts on whatever Constants.isBgModelDownloaded holds
            // at that moment.
            removeBackground()
        }
    }

    /**
     * StickerEraseActivity hands the cut-out back through its companion mainBitmap, not through
     * the intent. A cancel, or no remembered sticker, leaves the image as it was.
     */
    val bgEraseResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val sticker = erasingSticker
        if (it.resultCode == RESULT_OK && sticker != null) {
            lifecycleScope.launch(Dispatchers.IO) { updateStickerImage(StickerEraseActivity.mainBitmap, binding.stickerView, sticker) }
        }
    }

    /**
     * The cropped image is decoded and saved as a custom sticker file on IO. The returned path
     * then goes to replaceBackground on the main thread, because that changes the view.
     */
    private val bgCrop = registerForActivityResult(CropImageContract()) { result ->
        val uri = result.uriContent
        if (result.isSuccessful && uri != null) lifecycleScope.launch(Dispatchers.IO) {
            val path = BitmapUtils.shared.saveCustomStickerBitmap(contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) })
            launch(Dispatchers.Main) { replaceBackground(path) }
        }
    }

    /**
     * The target is the sticker selected when the crop returns, not when it started. If no
     * DrawableSticker is selected then, nothing changes.
     */
    private val stickerCrop = registerForActivityResult(CropImageContract()) { result ->
        val uri = result.uriContent
        val sticker = binding.stickerView.currentSticker as? DrawableSticker
        if (result.isSuccessful && uri != null && sticker != null) lifecycleScope.launch(Dispatchers.IO) {
            updateStickerImage(contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }, binding.stickerView, sticker)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without a template there is nothing to show, so the activity closes before any listener
        // is set.
        templateModel = Constants.templateModel ?: return finish()
        showTemplate()

        binding.backBtn.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Both the system back and the back button come here, so leaving always asks first. The
        // answer either saves a draft or finishes without saving.
        onBackPressedDispatcher.addCallback(this) {
            showBackPressedDialog(positiveButtonListener = { saveDraft() }, negativeButtonListener = { finish() })
        }
        // Export renders the canvas at full size and hands the bitmap to
        // StartSavingTemplateAction.
        binding.saveBtn.setOnClickListener { render(StartSavingTemplateAction(SaveTemplateModel(), this)) }
        binding.stickerBtn.setOnClickListener { showStickersDialog() }
        binding.backgroundBtn.setOnClickListener {
            BackgroundPickerDialog().apply {
                bgListener = { path -> replaceBackground(path) }
                // The other image source goes through the cropper, configured by
                // BackgroundCropAspectRatio, and its result arrives in bgCrop.
                cameraListener = { bgCrop.launch(CropImageContractOptions(null, CropImageOptions()).also(BackgroundCropAspectRatio(this@EditingActivity))) }
            }.show(supportFragmentManager, "")
        }
        binding.replaceBtn.setOnClickListener {
            (binding.stickerView.currentSticker as? DrawableSticker)?.let {
                // Only an image sticker can be replaced. With a text sticker or nothing selected,
                // the button does nothing. StickerChangeOptions configures the cropper from the
                // chosen sticker.
                stickerCrop.launch(CropImageContractOptions(null, CropImageOptions()).also(StickerChangeOptions(it)))
            }
        }
        binding.removeBgBtn.setOnClickListener { removeBackground() }
        binding.layersRecycler.layoutManager = LinearLayoutManager(this)
        binding.layersRecycler.adapter = DragLayersAdapter(binding.layersRecycler, binding.stickerView.stickers).apply {
            // The adapter edits the canvas's own list; every change redraws the canvas.
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() = binding.stickerView.invalidate()
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = binding.stickerView.invalidate()
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = binding.stickerView.invalidate()
                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = binding.stickerView.run {
                    // A deleted layer is no longer the one Replace and Remove background act on.
                    if (currentSticker !in stickers) currentSticker = null
                    invalidate()
                }
                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = binding.stickerView.invalidate()
            })
        }
        binding.layersBtn.setOnClickListener {
            // Refreshed before showing, because stickers may have been added or removed on the
            // canvas while the list was hidden.
            binding.layersRecycler.adapter?.notifyDataSetChanged()
            binding.layersRecycler.visibility = if (binding.layersRecycler.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    /** Background and images from storagePath + imagePath at their rects, labels as text. */
    private fun showTemplate() {
        // The frame takes the template's aspect ratio before any sticker is placed.
        binding.canvasFrame.updateDimensionRatio(templateModel.size, binding.root)
        val size = templateModel.size
        val background = templateModel.views.firstOrNull { it is ImageModel && it.viewType == ImageType.BACKGROUND }
        // The views' rects are in the screen-fitted space TemplateViewModel.fromTemplate made.
        binding.stickerView.canvasWidth = background?.rect?.width?.toFloat()
            ?: TemplateViewModel.fitToScreen(CGRect(0, 0, size.width, size.height)).width.toFloat()
        // Each view becomes one sticker, in list order. An image whose drawable fails to load is
        // skipped, and a label alignment of 0, 1 or 2 picks normal, center or opposite; any other
        // alignment value throws ArrayIndexOutOfBoundsException.
        for (view in templateModel.views) {
            val sticker = when (view) {
                is ImageModel -> DrawableSticker(loadDrawable(view.imagePath) ?: continue, view.imagePath).also {
                    if (view.viewType == ImageType.BACKGROUND) {
                        // Locked, and kept as backgroundSticker so that replaceBackground can swap
                        // its image later.
                        it.isLocked = true
                        backgroundSticker = it
                    }
                }
                is LabelModel -> TextSticker(
                    view.text, view.color, if (view.typeface.isEmpty()) null else loadFontAsset(view.typeface),
                    arrayOf(Layout.Alignment.ALIGN_NORMAL, Layout.Alignment.ALIGN_CENTER, Layout.Alignment.ALIGN_OPPOSITE)[view.alignment]
                )
            }
            // The model rect is x, y, width, height, while the sticker rect is left, top, right,
            // bottom. For example, x 10, y 20, width 100, height 50 becomes 10, 20, 110, 70.
            sticker.rect.set(view.rect.x.toFloat(), view.rect.y.toFloat(), (view.rect.x + view.rect.width).toFloat(), (view.rect.y + view.rect.height).toFloat())
            // This link lets saveDraft update the original model rather than build a new one.
            stickerModels[sticker] = view
            binding.stickerView.stickers.add(sticker)
        }
        binding.stickerView.invalidate()
    }

    /** A background path (relative to storagePath) replaces the background image, or becomes one. */
    private fun replaceBackground(path: String) {
        // A path that fails to load leaves the canvas unchanged.
        val drawable = loadDrawable(path) ?: return
        val sticker = backgroundSticker ?: DrawableSticker(drawable, path).also {
            it.isLocked = true
            // A new background spans the canvas width, with its height taken from the template
            // ratio. For canvasWidth 1000 and a 1920 x 1080 template, it is 1000 by 562.5.
            it.rect.set(0f, 0f, binding.stickerView.canvasWidth, binding.stickerView.canvasWidth * templateModel.size.height.toFloat() / templateModel.size.width.toFloat())
            stickerModels[it] = ImageModel().apply { viewType = ImageType.BACKGROUND }
            // Inserted first in the stickers list, ahead of all other layers.
            binding.stickerView.stickers.add(0, it)
            backgroundSticker = it
        }
        // An existing background keeps its rect; only its drawable and path change. saveDraft
        // later copies that path into its model.
        sticker.drawable = drawable
        sticker.drawablePath = path
        binding.stickerView.invalidate()
    }

    private fun showStickersDialog() {
        val dialog = BottomSheetDialog(this)
        val sheet = LayoutAddStickerDialogBinding.inflate(layoutInflater)
        dialog.setContentView(sheet.root)
        // A fresh LiveData is made for each dialog. It is observed only while the dialog is open,
        // and dismissing the dialog removes this activity's observers from it.
        val stickers = StickersLiveData(FirebaseDatabase.getInstance().getReference("Stickers"))
        stickers.observe(this) { packs ->
            sheet.backgroundLoadingIndicator.visibility = View.GONE
            // Each emission replaces the whole pager adapter and links the tabs again.
            sheet.stickersViewPager.adapter = object : PagerAdapter() {
                override fun getCount() = packs.size
                override fun getPageTitle(position: Int) = packs[position].displayName
                override fun isViewFromObject(view: View, `object`: Any) = view == `object`
                override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)
                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    // Inflated with attachToParent true, so the page is already in the container
                    // when it is returned.
                    val page = FragmentStickersBinding.inflate(layoutInflater, container, true)
                    page.stickersRecycler.layoutManager = GridLayoutManager(this@EditingActivity, 4)
                    page.stickersRecycler.adapter = StickersAdapter({ path ->
                        addPickedSticker(this@EditingActivity, path)
                        dialog.dismiss()
                    }, packs[position])
                    return page.root
                }
            }
            sheet.stickersTabLayout.setupWithViewPager(sheet.stickersViewPager)
        }
        dialog.setOnDismissListener { stickers.removeObservers(this) }
        dialog.show()
    }

    /** Removes the selected image sticker's background, once the eraser model is there. */
    private fun removeBackground() {
        val sticker = binding.stickerView.currentSticker as? DrawableSticker ?: return
        // Only two states act. "done" erases at once, and "started" waits for the download
        // broadcast behind a dialog. Any other value makes the tap do nothing.
        if (Constants.isBgModelDownloaded == "done") {
            // If the drawable cannot give a bitmap, the action ends silently.
            val bitmap = sticker.drawable.getBitmap() ?: return
            erasingSticker = sticker
            val hud = NewProgressBar(this)
            hud.show()
            removeStickerBackground(this, bitmap, binding.stickerView, hud)
        } else if (Constants.isBgModelDownloaded == "started") {
            // Registered as not exported, so only this app's broadcasts reach it.
            ContextCompat.registerReceiver(this, bgModelReceiver, IntentFilter("com.example.broadcast.MY_NOTIFICATION"), ContextCompat.RECEIVER_NOT_EXPORTED)
            bgModelDownloadingDialog = DownloadBgModelProgressDialog()
            bgModelDownloadingDialog.dismissListener = DownloadDialogDismisser(binding.stickerView, this)
            bgModelDownloadingDialog.show(supportFragmentManager, "")
        }
    }

    /** The canvas at the template's size. */
    fun render(done: (android.graphics.Bitmap) -> Unit) {
        // Renders at the template's own pixel size, not at the on-screen canvas size. For example,
        // a 1920 x 1080 template gives a 1920 by 1080 bitmap, however small the view is.
        done(binding.stickerView.render(templateModel.size.width.toInt(), templateModel.size.height.toInt()))
    }

    /** Saves the image and a draft row holding the template as it is now on the canvas. */
    private fun saveDraft() {
        // Hidden layers are left out of the draft. The rest keep the current order of the stickers
        // list.
        templateModel.views = binding.stickerView.stickers.filter { !it.isHidden }.map { sticker ->
            stickerModels.getOrPut(sticker) { ImageModel() }.apply {
                // The rect is copied from the sticker's current position. Its left and top are
                // also stored as tx and ty.
                rect = CGRect(sticker.rect)
                tx = sticker.rect.left
                ty = sticker.rect.top
                if (this is ImageModel && sticker is DrawableSticker) imagePath = sticker.drawablePath
            }
        }.toMutableList()
        val hud = NewProgressBar(this)
        hud.show()
        // draftId is null for a new template, which lets Room assign a new id. For a reopened
        // draft it is that row's id.
        render(SaveDraftBitmap(hud, DraftModel(id = templateModel.draftId, template = Json.encodeToString(templateModel), size = templateModel.size), this))
    }
}
