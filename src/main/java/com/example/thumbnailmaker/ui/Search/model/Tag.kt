package com.example.thumbnailmaker.ui.Search.model

import org.json.JSONObject

/**
 * The words of one template per language code; the file stores them lowercase.
 */
class Tag(private val words: JSONObject) {
    /** The words for the language, or the English ones when it has none. */
    fun getList(languageCode: String): List<String> {
        val array = words.optJSONArray(languageCode) ?: words.optJSONArray("en") ?: return emptyList()
        return (0 until array.length()).map { array.getString(it) }
    }
}
