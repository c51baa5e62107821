/*
 * Checks AppDatabase's Room DAOs: the preference row, draft upserts and their order, and opening a
 * version-1 file through the migrations. The singleton is destroyed before and after each test so
 * every test opens the database anew. Every DAO call goes through offMain, since Room by default
 * rejects queries issued on the main thread.
 */
package com.example.thumbnailmaker.foundation

import android.database.sqlite.SQLiteDatabase
import com.example.thumbnailmaker.data.room.AppDatabase
import com.example.thumbnailmaker.offMain
import com.example.thumbnailmaker.ui.draft.model.DraftModel
import com.example.thumbnailmaker.ui.stickerView.CGSize
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RoomTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun forget() = AppDatabase.destroyInstance()

    @Test
    fun freshDatabaseGivesDefaultRowThenUpserts() {
        val pref = AppDatabase.getInstance(context).daoPref()
        // A fresh database already returns a preference row, not premium, before anything has been
        // written.
        assertFalse(offMain { pref.getPrefDataModel() }.isPremium)
        offMain { pref.updatePrefData(true) }
        assertTrue(offMain { pref.getPrefDataModel() }.isPremium)
        offMain { pref.updatePrefData(false) }
        assertFalse(offMain { pref.getPrefDataModel() }.isPremium)

        // A draft saved again under its id replaces the row; the list is newest first.
        val drafts = AppDatabase.getInstance(context).daoDrafts()
        offMain { drafts.insert(DraftModel(image = "Drafts/1.png", size = CGSize(1280, 720))) }
        offMain { drafts.insert(DraftModel(image = "Drafts/2.png")) }
        // Rows are numbered 1 and 2 on the fresh table, so id = 1 overwrites 1.png with 3.png;
        // newest first, the list is then id 2 (2.png) followed by id 1 (3.png).
        offMain { drafts.insert(DraftModel(id = 1, image = "Drafts/3.png", size = CGSize(1280, 720))) }
        assertEquals(listOf("Drafts/2.png", "Drafts/3.png"), offMain { drafts.getAllDrafts() }.map { it.image })
    }

    @Test
    fun versionOneDatabaseOpensThroughBothMigrations() {
        // The version-1 schema is written into the file AppDatabase opens before getInstance is
        // first called, so Room finds version 1 and has to migrate it.
        val file = context.getDatabasePath("client.db").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE draft_template (id INTEGER PRIMARY KEY AUTOINCREMENT, image TEXT NOT NULL, template TEXT NOT NULL)")
            db.execSQL("INSERT INTO draft_template (image, template) VALUES (?, ?)", arrayOf("Drafts/old.png", "{}"))
            db.version = 1
        }

        val database = AppDatabase.getInstance(context)
        val old = offMain { database.daoDrafts().getAllDrafts() }.single()
        assertEquals("Drafts/old.png", old.image)
        // The old row had no size column; after migration it reads back as 1920 x 1080, and the
        // preference table exists with its default row.
        assertEquals(CGSize(1920, 1080), old.size)
        assertFalse(offMain { database.daoPref().getPrefDataModel() }.isPremium)
        offMain { database.daoPref().updatePrefData(true) }
        assertTrue(offMain { database.daoPref().getPrefDataModel() }.isPremium)
    }
}
