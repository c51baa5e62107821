package com.example.thumbnailmaker.ui.Search.model

import org.json.JSONObject

/**
 * The search tags file: {"tags":[{"<category lowercased><n>":{"en":[...],"ar":[...]}}, ...]}.
 * Key order is kept, because searches use the first matching key of each map.
 */
class SearchTagsModel(val tags: List<Map<String, Tag>>) {
    companion object {
        fun fromJson(json: String): SearchTagsModel {
            val array = JSONObject(json).getJSONArray("tags")
            val tags = (0 until array.length()).map { i ->
                val map = array.getJSONObject(i)
                map.keys().asSequence().associateWith { Tag(map.getJSONObject(it)) }
            }
            return SearchTagsModel(tags)
        }
    }
}
