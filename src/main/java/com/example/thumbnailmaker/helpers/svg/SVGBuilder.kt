package com.example.thumbnailmaker.helpers.svg

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.Xml
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the shapes of an SVG document into Path and Paint pairs. Only what the app's SVGs use:
 * <polygon points> shapes whose fill comes from a class in a <style> block.
 */
class SVGBuilder {

    class PathPaint(val path: Path, val paint: Paint)

    class SVGPaths {
        val pathPaintLengths = mutableListOf<PathPaint>()

        /** Union of the bounds of all paths as read, so later changes to a path don't move it. */
        val bounds = RectF()

        override fun toString() = "SVGPaths(${pathPaintLengths.size} paths, bounds=$bounds)"
    }

    val paths = SVGPaths()

    fun readFromString(svg: String) {
        val styles = mutableMapOf<String, Map<String, String>>()
        val parser = Xml.newPullParser()
        parser.setInput(svg.reader())
        var inStyle = false
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> {
                    inStyle = parser.name == "style"
                    if (parser.name == "polygon") addPolygon(parser, styles)
                }
                XmlPullParser.TEXT -> if (inStyle) styles.putAll(parseStyle(parser.text))
                XmlPullParser.END_TAG -> inStyle = false
            }
        }
    }

    /** ".cls-1{fill:#fff;stroke:#707070;}" gives cls-1 -> {fill=#fff, stroke=#707070}. */
    private fun parseStyle(css: String): Map<String, Map<String, String>> =
        Regex("""\.([\w-]+)\s*\{([^}]*)\}""").findAll(css).associate { rule ->
            rule.groupValues[1] to rule.groupValues[2].split(";").mapNotNull { decl ->
                decl.split(":").takeIf { it.size == 2 }?.let { it[0].trim() to it[1].trim() }
            }.toMap()
        }

    private fun addPolygon(parser: XmlPullParser, styles: Map<String, Map<String, String>>) {
        val numbers = parser.getAttributeValue(null, "points").orEmpty()
            .split(Regex("[\\s,]+")).filter { it.isNotEmpty() }.map { it.toFloat() }
        if (numbers.size < 4) return
        val path = Path()
        path.moveTo(numbers[0], numbers[1])
        for (i in 2 until numbers.size - 1 step 2) path.lineTo(numbers[i], numbers[i + 1])
        path.close()
        val style = styles[parser.getAttributeValue(null, "class")].orEmpty()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        paint.color = parseColor(style["fill"] ?: "#000")
        paths.pathPaintLengths.add(PathPaint(path, paint))
        paths.bounds.union(RectF().also { path.computeBounds(it, true) })
    }

    /** Also takes the short "#rgb" form that Color.parseColor rejects. */
    private fun parseColor(value: String): Int =
        if (value.length == 4 && value.startsWith("#")) Color.parseColor("#" + value.drop(1).map { "$it$it" }.joinToString(""))
        else if (value == "none") Color.TRANSPARENT else Color.parseColor(value)
}
