/*
 * Room database base whose `clearAllTables` empties only the `mio_data` table.
 */
package com.talvetra.miolibrary.db.database

import androidx.room.RoomDatabase

abstract class MioAppDatabase : RoomDatabase() {

    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `mio_data`")
    }
}
