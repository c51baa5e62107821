package com.example.thumbnailmaker.ui.templates.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/*
 * Template file format: <category>/<n>/<n>.json beside its images <image>.png, fetched from Storage
 * Templates/<category>/<n>.zip (FileManager.fetchTemplate); a sample: src/test/resources/templates.
 * {"document": {
 *    "objects": {"view": {
 *      "rect": {"x":0,"y":0,"width":1280,"height":720},            canvas, in template units
 *      "subviews": {
 *        "imageView": [{"id","rect","angle","layerIndex","contentMode" ("scaleAspectFill"|"scaleAspectFit"),
 *                       "image" (file stem, "" = none),"isMasked","isScrollable"}],
 *        "label": [{"id","rect","angle","layerIndex","text","textAlignment" ("left"|"center"|"right"),
 *                   "color" {"alpha","red","green","blue"} (0..1),"fontDescription" {"family","name"},
 *                   "borderWidth","borderColor","shadow" {"color","radius","dx","dy"},"gradient" {"colors","angle"}}]}}},
 *    "customFonts": {"array": [{"string": font name, "key": font file}]}}}
 * Subviews are stacked by layerIndex. Unknown keys are ignored; missing optional ones take defaults.
 */
@Serializable
class TemplateModel(val document: Document) {
    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        fun fromJson(text: String): TemplateModel = json.decodeFromString(serializer(), text)
    }
}

@Serializable
class Document(val objects: Objects, val customFonts: CustomFonts = CustomFonts())

@Serializable
class Objects(val view: TemplateView)

@Serializable
class TemplateView(val rect: RectModel, val subviews: Subviews = Subviews())

@Serializable
class RectModel(val x: Double = 0.0, val y: Double = 0.0, val width: Double, val height: Double)

@Serializable
class Subviews(val imageView: List<ImageView> = listOf(), val label: List<Label> = listOf()) {
    /** Images and labels together, bottom layer first. */
    fun layeredSubviews(): List<Subview> = (imageView + label).sortedBy { it.layerIndex }
}

sealed interface Subview {
    val layerIndex: Int
}

@Serializable
class ImageView(
    val id: String,
    val rect: RectModel,
    val angle: Float = 0f,
    override val layerIndex: Int = 0,
    val contentMode: String = "",
    val image: String = "",
    val isMasked: Boolean = false,
    val isScrollable: Boolean = false
) : Subview

@Serializable
class Label(
    val id: String,
    val rect: RectModel,
    val angle: Float = 0f,
    override val layerIndex: Int = 0,
    val text: String = "",
    val textAlignment: String = "",
    val color: Color = Color(),
    val fontDescription: FontDescription = FontDescription(),
    val borderWidth: Double = 0.0,
    val borderColor: Color = Color(alpha = 0.0),
    val shadow: Shadow? = null,
    val gradient: Gradient? = null
) : Subview

@Serializable
class FontDescription(val family: String = "", val name: String = "")

@Serializable
class CustomFonts(val array: List<CustomFont> = listOf())

@Serializable
class CustomFont(val string: String, val key: String)

/** Channels are fractions 0..1 (see Color.toSystemColor). */
@Serializable
data class Color(val alpha: Double = 1.0, val red: Double = 0.0, val green: Double = 0.0, val blue: Double = 0.0)

@Serializable
data class Shadow(val color: Color = Color(), val radius: Float = 0f, val dx: Float = 0f, val dy: Float = 0f)

@Serializable
data class Gradient(val colors: List<Color> = listOf(), val angle: Float = 0f)
