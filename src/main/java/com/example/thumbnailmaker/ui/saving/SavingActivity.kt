package com.example.thumbnailmaker.ui.saving

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.example.thumbnailmaker.MainActivity
import com.example.thumbnailmaker.R
import com.example.thumbnailmaker.databinding.ActivitySavingBinding
import com.example.thumbnailmaker.extensions.getPremiumIntent
import com.example.thumbnailmaker.extensions.launchShareIntent
import com.example.thumbnailmaker.extensions.showRateUsDialog
import com.example.thumbnailmaker.extensions.showToast
import com.example.thumbnailmaker.helpers.BaseActivity
import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.helpers.LocalStorage
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.helpers.watermark.BitmapUtils
import com.example.thumbnailmaker.ui.main.MainContainerActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the rendered template (Constants.saveTemplateModel), saves it to the app's pictures folder
 * and shares the saved file. The full size is premium; the smaller copy is free.
 */
open class SavingActivity : BaseActivity() {
    lateinit var binding: ActivitySavingBinding

    /** The last file saved here; share hands it on. */
    var savedFile: File? = null

    /** The picture this screen saves. */
    open val picture: Bitmap? get() = Constants.saveTemplateModel?.bitmap

    /** When true, a free user gets only the smaller copy; the full size opens the paywall. */
    open val fullSizeIsPremium = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySavingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val bitmap = picture ?: return finish()
        binding.savingImg.setImageBitmap(bitmap)
        // The smaller copy is half the width and height, made when first needed.
        val small by lazy { Bitmap.createScaledBitmap(bitmap, maxOf(1, bitmap.width / 2), maxOf(1, bitmap.height / 2), true) }

        binding.backBtn.setOnClickListener { finish() }
        binding.saveLow.setOnClickListener { save(small) }
        binding.saveHigh.setOnClickListener {
            if (locked()) startActivity(getPremiumIntent()) else save(bitmap)
        }
        binding.proCrownIc.setOnClickListener { startActivity(getPremiumIntent()) }
        binding.watermarkSaveActivity.setOnClickListener { startActivity(getPremiumIntent()) }
        binding.shareBtn.setOnClickListener {
            // Nothing saved yet: the free size is saved first, then shared.
            savedFile?.let { share(it) } ?: save(if (locked()) small else bitmap) { share(it) }
        }
        binding.homeBtn.setOnClickListener {
            // The extra tells MainActivity this open comes from a save, so the rate-us prompt
            // waits for the next launch.
            startActivity(
                Intent(this, MainActivity::class.java)
                    .putExtra(Properties.thumbnailSaved_Key, true)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
            finish()
        }
        binding.draftsBtn.setOnClickListener {
            startActivity(
                Intent(this, MainContainerActivity::class.java)
                    .putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.DRAFTS_SCREEN)
            )
        }
        binding.rateUsBtn.setOnClickListener { showRateUsDialog(true) }
    }

    override fun onResume() {
        super.onResume()
        // Refreshed here, so a purchase made on the paywall unlocks the full size on return.
        binding.proCrownIc.visibility = if (locked()) View.VISIBLE else View.GONE
        binding.watermarkSaveActivity.visibility = binding.proCrownIc.visibility
    }

    private fun locked() = fullSizeIsPremium && !Constants.isPremiumUser

    /** Writes a PNG (alpha kept) on IO, stores the saved flag, then calls back on the main thread. */
    fun save(bitmap: Bitmap, then: ((File) -> Unit)? = null) {
        lifecycleScope.launch(Dispatchers.IO) {
            val file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Thumbnail_${System.currentTimeMillis()}.png")
            val saved = try {
                BitmapUtils.shared.saveBitmapToFile(file.path, bitmap)
            } catch (e: Exception) {
                false
            }
            withContext(Dispatchers.Main) {
                if (!saved) return@withContext showToast(getString(R.string.something_went_wrong))
                savedFile = file
                LocalStorage(this@SavingActivity).putBoolean(Properties.thumbnailSaved_Key, true)
                showToast(getString(R.string.makers_saved))
                then?.invoke(file)
            }
        }
    }

    private fun share(file: File) {
        launchShareIntent(FileProvider.getUriForFile(this, "$packageName.provider", file).toString())
    }
}
