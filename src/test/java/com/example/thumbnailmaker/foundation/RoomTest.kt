package com.example.thumbnailmaker.foundation

import android.database.sqlite.SQLiteDatabase
import com.example.thumbnailmaker.data.room.AppDatabase
import com.example.thumbnailmaker.ui.draft.model.DraftModel
import com.example.thumbnailmaker.ui.stickerView.CGSize
import java.util.concurrent.Executors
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

    /** Room refuses queries on the main thread, as the app's callers know. */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Before
    @After
    fun forget() = AppDatabase.destroyInstance()

    @Test
    fun freshDatabaseGivesDefaultRowThenUpserts() {
        val pref = AppDatabase.getInstance(context).daoPref()
        assertFalse(io { pref.getPrefDataModel() }.isPremium)
        io { pref.updatePrefData(true) }
        assertTrue(io { pref.getPrefDataModel() }.isPremium)
        io { pref.updatePrefData(false) }
        assertFalse(io { pref.getPrefDataModel() }.isPremium)

        // A draft saved again under its id replaces the row; the list is newest first.
        val drafts = AppDatabase.getInstance(context).daoDrafts()
        io { drafts.insert(DraftModel(image = "Drafts/1.png", size = CGSize(1280, 720))) }
        io { drafts.insert(DraftModel(image = "Drafts/2.png")) }
        io { drafts.insert(DraftModel(id = 1, image = "Drafts/3.png", size = CGSize(1280, 720))) }
        assertEquals(listOf("Drafts/2.png", "Drafts/3.png"), io { drafts.getAllDrafts() }.map { it.image })
    }

    @Test
    fun versionOneDatabaseOpensThroughBothMigrations() {
        val file = context.getDatabasePath("client.db").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE draft_template (id INTEGER PRIMARY KEY AUTOINCREMENT, image TEXT NOT NULL, template TEXT NOT NULL)")
            db.execSQL("INSERT INTO draft_template (image, template) VALUES (?, ?)", arrayOf("Drafts/old.png", "{}"))
            db.version = 1
        }

        val database = AppDatabase.getInstance(context)
        val old = io { database.daoDrafts().getAllDrafts() }.single()
        assertEquals("Drafts/old.png", old.image)
        assertEquals(CGSize(1920, 1080), old.size)
        assertFalse(io { database.daoPref().getPrefDataModel() }.isPremium)
        io { database.daoPref().updatePrefData(true) }
        assertTrue(io { database.daoPref().getPrefDataModel() }.isPremium)
    }
}
