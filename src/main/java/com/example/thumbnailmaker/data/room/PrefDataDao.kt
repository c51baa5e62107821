package com.example.thumbnailmaker.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class PrefDataDao {
    @Query("SELECT * FROM pref_data WHERE id = :id")
    protected abstract fun getRow(id: Int): PrefDataEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun upsert(entity: PrefDataEntity)

    /** Row 1; on a fresh database, where no row was written yet, a non-premium default. */
    open fun getPrefDataModel(): PrefDataEntity = getRow(1) ?: PrefDataEntity(1, false)

    /** Writes row 1, whether or not it exists. */
    open fun updatePrefData(isPremium: Boolean) = upsert(PrefDataEntity(1, isPremium))
}
