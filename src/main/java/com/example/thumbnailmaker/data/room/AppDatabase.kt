/*
 * Keeps one Room database per process, exposing the drafts and preference DAOs and upgrading older
 * files to version 3. getInstance builds it once under a lock and returns that object until
 * destroyInstance drops the reference, after which the next call builds a fresh one.
 */
package com.example.thumbnailmaker.data.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [DraftsEntity::class,PrefDataEntity::class],
    version = 3,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun daoDrafts(): DraftsDao
    abstract fun daoPref(): PrefDataDao

    companion object {
        /**
         * Volatile, so a thread that checks outside the lock sees an instance another thread
         * wrote.
         */
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * Version 1 had no pref_data table, so this migration creates it.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) { override fun migrate(database: SupportSQLiteDatabase) { database.execSQL("CREATE TABLE 'pref_data' ('id' INTEGER, 'isPremium' INTEGER NOT NULL, PRIMARY KEY('id'))") } }
        /**
         * The new column is NOT NULL, so every existing draft gets a default size of 1920 by 1080.
         */
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) { override fun migrate(database: SupportSQLiteDatabase) { database.execSQL("ALTER TABLE 'draft_template' ADD COLUMN 'size' TEXT NOT NULL DEFAULT '{\"width\":1920,\"height\":1080}'") } }

        fun getInstance(context: Context): AppDatabase {
            if (instance == null) {
                synchronized(AppDatabase::class) {
                    // Built on the application context, so a passed activity is not held by the
                    // singleton. Checked again: another caller may have built it meanwhile.
                    if (instance == null) instance = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "client.db")
                        .addMigrations(MIGRATION_1_2, MIGRATION_2_3).build()
                }
            }
            return instance!!
        }

        fun destroyInstance() {
            // Only drops the reference; nothing here closes the database.
            instance = null
        }
    }
}
