/*
 * Defines the SQLite schema for the mio_data key/value table at schema version 1. Whenever the
 * stored version differs in either direction, it rebuilds that table from scratch, so a version
 * change discards every cached row.
 */
package app.cache.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * 数据库创建,升级,降级
 */
class DatabaseHelper protected constructor(context: Context) : SQLiteOpenHelper(context, "mio_data.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase?) {
        val stringBuilder = StringBuilder()
        stringBuilder.append("CREATE TABLE IF NOT EXISTS ")
        stringBuilder.append("mio_data")
        stringBuilder.append(" (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, key TEXT, value TEXT)")
        db?.execSQL(stringBuilder.toString())
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.execSQL("DROP TABLE IF EXISTS mio_data")
        onCreate(db)
    }

    override fun onDowngrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        onUpgrade(db, oldVersion, newVersion)
    }

    companion object {
        /**
         * Each call builds a new helper; callers keep a single one by holding the result, as
         * RecordStore does lazily.
         */
        fun instance(context: Context): DatabaseHelper = DatabaseHelper(context)
    }

}
