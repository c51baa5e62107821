package com.example.thumbnailmaker.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.thumbnailmaker.ui.draft.model.DraftModel

@Dao
interface DraftsDao {
    /** A draft with the id of a stored one replaces it; a null id adds a new row. Gives the row's id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(model: DraftModel): Long

    /** Newest first. */
    @Query("SELECT * FROM draft_template ORDER BY id DESC")
    fun getAllDrafts(): List<DraftModel>
}
