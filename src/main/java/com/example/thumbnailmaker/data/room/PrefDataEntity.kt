package com.example.thumbnailmaker.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Table pref_data as MIGRATION_1_2 creates it: a nullable INTEGER key and isPremium. The app keeps
 * one row, id 1.
 */
@Entity(tableName = "pref_data")
data class PrefDataEntity(
    @PrimaryKey val id: Int?,
    val isPremium: Boolean
)
