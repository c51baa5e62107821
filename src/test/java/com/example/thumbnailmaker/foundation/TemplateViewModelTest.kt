/*
 * Converts the bundled Gaming/1 template JSON into a TemplateViewModel and checks the
 * screen-scaled layers it yields. SizeUtils is set to a 1080 x 1920 screen first, because every
 * rect is scaled from the 1280-wide template to the screen width. The four image layers and the
 * label are checked for type, rect, path and style. The model is then sent through kotlinx JSON
 * and back to show each layer keeps its concrete class.
 */
package com.example.thumbnailmaker.foundation

import com.example.thumbnailmaker.helpers.MyApplication
import com.example.thumbnailmaker.helpers.Properties
import com.example.thumbnailmaker.ui.stickerView.CGRect
import com.example.thumbnailmaker.ui.stickerView.CGSize
import com.example.thumbnailmaker.ui.templates.model.CategoryTemplatedModel
import com.example.thumbnailmaker.ui.templates.model.ImageModel
import com.example.thumbnailmaker.ui.templates.model.ImageType
import com.example.thumbnailmaker.ui.templates.model.LabelModel
import com.example.thumbnailmaker.ui.templates.model.TemplateModel
import com.example.thumbnailmaker.ui.templates.model.TemplateViewModel
import com.example.thumbnailmaker.ui.utils.SizeUtils
import java.io.File
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class)
class TemplateViewModelTest {
    @Test
    fun sampleTemplateBecomesScreenSizedLayers() {
        SizeUtils.screenWidth = 1080
        SizeUtils.screenHeight = 1920
        File(Properties.storagePath, "fonts/Aileron").mkdirs()
        val json = javaClass.getResource("/templates/Gaming/1/1.json")!!.readText()

        val vm = TemplateViewModel.fromTemplate(TemplateModel.fromJson(json), CategoryTemplatedModel("Gaming", "1"))

        assertEquals(CGSize(1280, 720), vm.size)
        // Destructuring needs at least four ImageModels and takes them in layer order, which the
        // id list below confirms.
        val (bg, photo, frame, star) = vm.views.filterIsInstance<ImageModel>()
        // 1280x720 fills the 1080 px wide screen: 1080x607.5, every rect scaled by 0.84375.
        assertEquals(ImageType.BACKGROUND, bg.viewType)
        assertEquals(CGRect(0.0, 0.0, 1080.0, 607.5), bg.rect)
        assertEquals("/Gaming/1/bg.png", bg.imagePath)
        // Scrollable and masked: scrollable wins, and it starts without offset.
        assertEquals(ImageType.SCROLLABLE, photo.viewType)
        // Unscaled this is x 640, width 640, height 720: 640 × 0.84375 = 540 and 720 × 0.84375 =
        // 607.5.
        assertEquals(CGRect(540.0, 0.0, 540.0, 607.5), photo.rect)
        assertEquals(0f, photo.tx)
        assertEquals(ImageType.MASKED_BACKGROUND, frame.viewType)
        assertEquals(CGRect(0.0, 303.75, 540.0, 303.75), frame.rect)
        assertEquals(ImageType.IMAGE, star.viewType)
        assertEquals(843.75f, star.tx)
        assertEquals(15f, star.angle)

        val label = vm.views.last() as LabelModel
        assertEquals(listOf("bg", "photo", "frame", "star", "title"), vm.views.map { it.id })
        assertEquals(1, label.alignment)
        // -1 is the colour int 0xFFFFFFFF, opaque white.
        assertEquals(-1, label.color)
        // Unscaled this is a 600 x 200 box at (40, 40): 40 × 0.84375 = 33.75, 600 × 0.84375 =
        // 506.25, 200 × 0.84375 = 168.75.
        assertEquals(CGRect(33.75, 33.75, 506.25, 168.75), label.rect)
        assertEquals("fonts/Aileron/Aileron-Black.otf", label.typeface)
        assertEquals(2.5, label.border.width, 1e-9)

        // The editor hands the model on as JSON (drafts).
        val copy = Json.decodeFromString<TemplateViewModel>(Json.encodeToString(vm))
        assertEquals(vm.views.map { it.javaClass }, copy.views.map { it.javaClass })
        assertEquals(label.typeface, (copy.views.last() as LabelModel).typeface)
    }
}
