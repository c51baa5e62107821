package com.example.thumbnailmaker.ui.draft.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.example.thumbnailmaker.ui.stickerView.CGSize
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * A saved draft (table draft_template): the rendered image's path (relative to storagePath), the
 * template as TemplateViewModel JSON, and the canvas size, stored as {"width":..,"height":..}.
 */
@Entity(tableName = "draft_template")
@TypeConverters(DraftModel.SizeConverter::class)
data class DraftModel(
    @PrimaryKey(autoGenerate = true) var id: Int? = null,
    var image: String = "",
    var template: String = "",
    var size: CGSize = CGSize(1920, 1080)
) {
    class SizeConverter {
        @TypeConverter
        fun fromSize(size: CGSize): String = Json.encodeToString(size)

        @TypeConverter
        fun toSize(text: String): CGSize = Json.decodeFromString(text)
    }
}
