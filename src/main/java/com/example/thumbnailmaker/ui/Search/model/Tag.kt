package com.example.thumbnailmaker.ui.Search.model

import org.json.JSONObject

/**
 * The words of one template per language code; the file stores them lowercase.
 */
class Tag(words: JSONObject) {
    /** Read once, since every search keystroke asks for them. */
    private val lists: Map<String, List<String>> = words.keys().asSequence().mapNotNull { code ->
        words.optJSONArray(code)?.let { array -> code to (0 until array.length()).map { array.getString(it) } }
    }.toMap()

    /** The words for the language, or the English ones when it has none. */
    fun getList(languageCode: String): List<String> = lists[languageCode] ?: lists["en"] ?: emptyList()
}
