package com.example.thumbnailmaker.data

import com.example.thumbnailmaker.helpers.Properties
import java.io.File
import kotlinx.serialization.Serializable

typealias Font = FontModel

/**
 * A font family: its folder, relative to Properties.storagePath (fonts/<family>, as unpacked from
 * assets/fonts.zip or Storage Fonts/<family>.zip), and whether that folder is on disk.
 */
@Serializable
data class FontModel(val fontFamily: String, val path: String, val exists: Boolean) {
    companion object {
        /** The families templates use. */
        val families = listOf("Aileron", "Anton", "Bebas Neue", "Montserrat", "Oswald")

        /** All families, or (onlyExisting) those on disk. */
        fun load(onlyExisting: Boolean = true): MutableList<FontModel> = families.map {
            FontModel(it, "fonts/$it", File(Properties.storagePath, "fonts/$it").isDirectory)
        }.filter { it.exists || !onlyExisting }.toMutableList()
    }
}
