package com.example.thumbnailmaker.ui.customThumb

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.thumbnailmaker.extensions.startEditing
import com.example.thumbnailmaker.helpers.ads.AdsManager
import com.example.thumbnailmaker.ui.coverMaker.models.CoverModel
import com.example.thumbnailmaker.ui.stickerView.CGSize
import com.example.thumbnailmaker.ui.templates.model.CategoryTemplatedModel
import com.example.thumbnailmaker.ui.templates.model.TemplateViewModel

/**
 * Opens the editor with an empty template of the size in extra "model" (a CoverModel), in a
 * "Custom" category, after the interstitial step, then finishes.
 */
class CustomThumbnailEditingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = intent.getSerializableExtra("model") as? CoverModel ?: return finish()
        val templateModel = TemplateViewModel()
        templateModel.category = CategoryTemplatedModel("Custom - " + model.name, model.name)
        templateModel.size = CGSize(model.width, model.height)
        AdsManager.shared.showInterstitial(this) {
            startEditing(templateModel)
            finish()
        }
    }
}
