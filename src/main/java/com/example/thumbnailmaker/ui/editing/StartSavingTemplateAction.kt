/*
 * Finishes a save once the edited canvas has been rendered to a bitmap. It stores that bitmap and
 * the view's current stickers in the save model. It publishes the model through Constants and then
 * picks a saving screen from the template's category name.
 */
package com.example.thumbnailmaker.ui.editing

import android.content.Intent
import android.graphics.Bitmap

import com.example.thumbnailmaker.helpers.Constants
import com.example.thumbnailmaker.ui.editing.util.EditingUtils
import com.example.thumbnailmaker.ui.saving.CoverSavingActivity
import com.example.thumbnailmaker.ui.saving.SavingActivity
import com.example.thumbnailmaker.ui.saving.model.SaveTemplateModel

class StartSavingTemplateAction(
    private val model: SaveTemplateModel,
    private val activity: EditingActivity
) :
    (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        model.bitmap = bitmap
        // addAll appends, so invoking this twice on the same model lists the stickers twice.
        model.stickers.addAll(
            EditingUtils.getTemplateStickers(
                activity.binding.stickerView
            )
        )
        // The model travels through this shared field rather than Intent extras, and it is set
        // before either screen starts.
        Constants.saveTemplateModel = model
        // Names containing "Cover - ", "Custom", "Posts" or "Stories" all open
        // CoverSavingActivity; a name like "Gaming" opens SavingActivity. The checks are
        // case-sensitive.
        if (activity.templateModel.category.categoryName.contains("Cover - ")) {
            activity.startActivity(Intent(activity, CoverSavingActivity::class.java))
        } else if (activity.templateModel.category.categoryName.contains("Custom"))
            activity.startActivity(
                Intent(
                    activity,
                    CoverSavingActivity::class.java
                )
            )
        else if (activity.templateModel.category.categoryName.contains("Posts")
            || activity.templateModel.category.categoryName.contains("Stories")
        )
            activity.startActivity(Intent(activity, CoverSavingActivity::class.java))
        else
            activity.startActivity(Intent(activity, SavingActivity::class.java))
    }
}
