/*
 * Room database implementation for the single crash_reports table. It builds the SQLite open
 * helper from the configuration Room supplies, creates the DAO lazily, watches the one table for
 * invalidation and can wipe it. No type converters and no auto-migrations are declared.
 */
package com.moloco.sdk.internal.error.crash.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.moloco.sdk.acm.db.RoomOpenDelegate
import crashroom.CrashReportRoomDao_Impl

@Suppress("CLASS_NAME_INCORRECT")
internal class CrashReportDb_Impl : CrashReportDb() {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls to crashReportDao() share
     * one DAO instance.
     */
    private val _crashReportDao: Lazy<CrashReportRoomDao> =
        lazy {
            CrashReportRoomDao_Impl(this)
        }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: SupportSQLiteOpenHelper.Callback =
            RoomOpenHelper(
                config,
                RoomOpenDelegate(this, 1),
                "547f3eceacee21c07afe841edb491b6d",
                "985845ad8db718101749b9b7ff800353",
            )
        val _helperConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration
                .builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build()
        // The configured factory creates the helper, so config.name decides which database file is
        // opened.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_helperConfig)
        return _helper
    }

    /**
     * Only crash_reports is tracked; the two empty maps declare no shadow tables and no views.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "crash_reports")

    override fun clearAllTables() {
        // This throws on the main thread unless main-thread queries were allowed when the database
        // was built.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `crash_reports`")
            super.setTransactionSuccessful()
        } finally {
            // endTransaction runs in finally so the transaction is closed even when the DELETE
            // throws.
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction, so it only runs when no outer
            // transaction is still open; the checkpoint before it moves WAL content into the main
            // file first.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = mutableMapOf()
        _typeConvertersMap[CrashReportRoomDao::class.java] = emptyList()
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = mutableSetOf()

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    override fun crashReportDao(): CrashReportRoomDao = _crashReportDao.value
}
