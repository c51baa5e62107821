/*
 * Turns a parsed TemplateModel into an editable, serializable model sized for the screen.
 * fitToScreen computes a canvas rectangle that fits the screen. fromTemplate walks the template's
 * layered subviews and remaps each ImageView and Label rectangle from the template canvas into
 * that fitted canvas. It converts each one into an ImageModel or LabelModel. The result keeps the
 * template's original size, its category, and the converted views in the order layeredSubviews
 * yields them.
 */
package com.example.thumbnailmaker.ui.templates.model

import com.example.thumbnailmaker.data.FontModel
import com.example.thumbnailmaker.extensions.append
import com.example.thumbnailmaker.extensions.toLayoutAlignment
import com.example.thumbnailmaker.extensions.toPx
import com.example.thumbnailmaker.extensions.toSystemColor
import com.example.thumbnailmaker.ui.editing.util.EditingUtils
import com.example.thumbnailmaker.ui.stickerView.CGRect
import com.example.thumbnailmaker.ui.stickerView.CGSize
import com.example.thumbnailmaker.ui.utils.SizeUtils
import com.example.thumbnailmaker.ui.widgets.borderWidget.BorderDataModel
import kotlinx.serialization.Serializable

@Serializable
class TemplateViewModel {
    /**
     * In this code it is set only through fromTemplate, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var category: CategoryTemplatedModel

    var draftId: Int? = null

    /**
     * Holds the template's original canvas size, not the fitted screen size that the view rects
     * use.
     */
    var size: CGSize = CGSize.zero
    var views: MutableList<ImageLabelModel> = mutableListOf()

    companion object {
        /** Fits the template canvas to the screen, keeping its aspect ratio. */
        fun fitToScreen(canvasRect: CGRect): CGRect = if (canvasRect.height > canvasRect.width) {
            // Tall canvas: height is capped at screen height minus 160dp, and width follows
            // the ratio. For example, 1080x1920 with maxH 1600 gives 900x1600.
            val maxH = SizeUtils.screenHeight - 160.toPx()
            val ratio = (canvasRect.width.toDouble() / canvasRect.height)
            val toW = maxH * ratio
            CGRect(0.0, 0.0, toW, maxH)
        } else {
            // A wide or square canvas takes the full screen width, and its height follows the
            // ratio, so 1920x1080 on a 1080-wide screen gives 1080x607.5.
            val ratio = (canvasRect.width.toDouble() / canvasRect.height)
            val toH = SizeUtils.screenWidth / ratio
            CGRect(0.0, 0.0, SizeUtils.screenWidth, toH)
        }

        fun fromTemplate(model: TemplateModel, category: CategoryTemplatedModel): TemplateViewModel {
            // Kept unfitted so that subview rects, which are in template coordinates, can be
            // mapped from it and compared against it.
            val canvasRect = CGRect(model.document.objects.view.rect)
            // Fit the template canvas to the screen, keeping its aspect ratio
            val sourceRect: CGRect = fitToScreen(canvasRect)

            val templateViewModel = TemplateViewModel()
            templateViewModel.category = category
            templateViewModel.size = CGSize(model.document.objects.view.rect)

            val views = mutableListOf<ImageLabelModel>()
            model.document.objects.view.subviews.layeredSubviews().forEach { subview ->
                if (subview is ImageView) {
                    val toRect = CGRect(subview.rect)
                    // resizeRect receives the original canvas, the fitted canvas and the subview
                    // rect, and tx and ty are then seeded from the origin of its result.
                    val tmpRect = EditingUtils.resizeRect(canvasRect, sourceRect, toRect)

                    val imageModel = ImageModel()
                    imageModel.rect = tmpRect
                    imageModel.tx = tmpRect.x.toFloat()
                    imageModel.ty = tmpRect.y.toFloat()
                    imageModel.angle = subview.angle
                    imageModel.id = subview.id
                    imageModel.layerIndex = subview.layerIndex
                    imageModel.contentMode = subview.contentMode

                    // Images with an empty name get no path; otherwise the path joins the category
                    // folder and file name with the image name.
                    if (subview.image.isNotEmpty()) {
                        imageModel.imagePath = "/${category.categoryName}/${category.fileName}/${subview.image.append(".png")}"
                    }

                    // The order of checks decides the type: a full-canvas image with neither flag
                    // is a plain background, and scrollable wins when both flags are set. Anything
                    // else keeps ImageModel's default viewType, and every image is added either
                    // way.
                    if (subview.isMasked.not() && subview.isScrollable.not() &&
                            canvasRect.isRectSame(CGRect(subview.rect))) {
                        imageModel.viewType = ImageType.BACKGROUND
                        views.add(imageModel)
                    } else if (subview.isScrollable) {
                        // Scrollable images start with no translation, unlike the other types,
                        // which take the origin of the mapped rect.
                        imageModel.tx = 0f
                        imageModel.ty = 0f
                        imageModel.viewType = ImageType.SCROLLABLE
                        views.add(imageModel)
                    } else if (subview.isMasked) {
                        imageModel.viewType = ImageType.MASKED_BACKGROUND
                        views.add(imageModel)
                    } else {
                        views.add(imageModel)
                    }
                }

                if (subview is Label) {
                    val toRect = CGRect(subview.rect)
                    val tmpRect = EditingUtils.resizeRect(canvasRect, sourceRect, toRect)

                    val labelModel = LabelModel()
                    labelModel.rect = tmpRect
                    labelModel.tx = tmpRect.x.toFloat()
                    labelModel.ty = tmpRect.y.toFloat()
                    labelModel.angle = subview.angle
                    labelModel.id = subview.id
                    labelModel.layerIndex = subview.layerIndex
                    labelModel.alignment = subview.textAlignment.toLayoutAlignment()
                    labelModel.text = subview.text
                    labelModel.color = subview.color.toSystemColor()

                    // Both a bundled font with this family and a matching custom font entry must
                    // be found; otherwise typeface and font keep LabelModel's defaults.
                    val font = FontModel.load().firstOrNull { it.fontFamily == subview.fontDescription.family }
                    val typeface = model.document.customFonts.array.firstOrNull { it.string == subview.fontDescription.name }
                    if (font != null && typeface != null) {
                        var fontPath = typeface.key
                        // The heavy weight is shipped as the black font file
                        if (fontPath.contains("Aileron-Heavy")) {
                            fontPath = "Aileron-Black.otf"
                        }
                        labelModel.typeface = "${font.path}/$fontPath"
                        labelModel.font = font
                    }
                    // The template border width is multiplied by 25, so a width of 0.2 becomes 5.
                    labelModel.border = BorderDataModel(subview.borderWidth * 25, subview.borderColor)
                    labelModel.shadow = subview.shadow
                    labelModel.gradient = subview.gradient
                    views.add(labelModel)
                }
            }

            templateViewModel.views.addAll(views)

            return templateViewModel
        }
    }
}
