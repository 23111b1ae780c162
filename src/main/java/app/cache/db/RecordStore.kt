/*
 * Keeps a persistent queue of MioDataEntity key/value records in the mio_data table, opened once
 * through a lazily created helper and writable database. Every public method is synchronized on
 * the store and wraps its work in one transaction, so a batch commits all rows or none. Inserted
 * entities receive their row id, which delete and deleteAll later use to remove rows read back by
 * queryRecords.
 */
package app.cache.db

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.mio.entity.MioDataEntity
import com.talvetra.miolibrary.engine.MioEngine.appContext

class RecordStore {

    private val helper : DatabaseHelper by lazy {
        DatabaseHelper.instance(appContext)
    }

    private val database : SQLiteDatabase by lazy {
        helper.writableDatabase
    }

    @Synchronized
    fun delete(mio: MioDataEntity){
        // An id of zero or less means the entity was never inserted, since AUTOINCREMENT ids start
        // at 1.
        if(mio.id <= 0)
            return

        database.beginTransaction()
        try {
            database.compileStatement("DELETE FROM mio_data WHERE id = ?").use { statement ->
                statement.bindLong(1,mio.id)
                statement.executeUpdateDelete()
            }
            database.setTransactionSuccessful()
        }finally {
            database.endTransaction()
        }
    }

    @Synchronized
    fun deleteAll(cache: List<MioDataEntity>?) {
        // A null or empty list returns without opening a transaction.
        cache?.also {
            if(it.isNotEmpty()){
                database.beginTransaction()
                try {
                    // One compiled statement is rebound for each entity rather than recompiling
                    // the SQL per row.
                    database.compileStatement("DELETE FROM mio_data WHERE id = ?").use { compileStatement ->
                    it.forEach { mio ->
                        if(mio.id <= 0)
                            return@forEach
                        compileStatement.bindLong(1,mio.id)
                        compileStatement.executeUpdateDelete()
                    }
                    compileStatement.executeUpdateDelete()
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        }
    }

    @Synchronized
    fun queryRecords(count : Int) : List<MioDataEntity>{
        val records = mutableListOf<MioDataEntity>()
        var cursor: Cursor? = null
        database.beginTransaction()
        try {
            // The count is bound as text; SQLite treats a negative LIMIT as no limit, and without
            // ORDER BY the rows come back in no guaranteed order.
            cursor = database.rawQuery("SELECT * FROM mio_data LIMIT ?", arrayOf(count.toString()))
            cursor?.also {
                while (it.moveToNext()){
                    records.add(MioDataEntity().apply {
                        id = it.getLong(it.getColumnIndex("id"))
                        key = it.getString(it.getColumnIndex("key"))
                        value = it.getString(it.getColumnIndex("value"))
                    })
                }
            }
            database.setTransactionSuccessful()
        }catch (e : Exception){
            e.printStackTrace()
        }finally {
            database.endTransaction()
            cursor?.close()
        }

        return records
    }

    @Synchronized
    fun insert(cache : MioDataEntity){
        database.beginTransaction()
        try {
            database.compileStatement("INSERT OR ABORT INTO mio_data(key,value) VALUES (?,?)").apply {
                // A null key or value is stored as an empty string, so later reads return ""
                // rather than null.
                bindString(1,cache.key ?: "")
                bindString(2,cache.value ?: "")
            }.use { it.executeInsert() }.also {
                // executeInsert returns the new row id, written back so the entity can be deleted
                // later.
                cache.id = it
            }

            database.setTransactionSuccessful()
        }finally {
            database.endTransaction()
        }
    }

    @Synchronized
    fun insertAll(caches : List<MioDataEntity>){
        if (caches.isEmpty())
            return

        database.beginTransaction()
        try {
            database.compileStatement("INSERT OR ABORT INTO mio_data(key,value) VALUES (?,?)").use { compileStatement ->
                caches.forEach {
                    compileStatement.bindString(1,it.key ?: "")
                    compileStatement.bindString(2,it.value ?: "")
                    // An exception here leaves the transaction unmarked, so endTransaction rolls
                    // back the whole batch.
                    compileStatement.executeInsert().also { id ->
                        it.id = id
                    }
                }
            }
            database.setTransactionSuccessful()
        }finally {
            database.endTransaction()
        }
    }


}
