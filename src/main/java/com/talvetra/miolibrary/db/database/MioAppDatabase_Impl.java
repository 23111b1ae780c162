/*
 * Supplies the Room open helper and invalidation tracker for a database holding one table,
 * mio_data, with an autoincrement id and nullable text key and value columns. RoomOpenHelper
 * drives the delegate: createAllTables builds the schema and records its identity hash, onOpen
 * stores the open database and starts invalidation tracking before user callbacks run, and
 * validateMigration checks the live table against the expected shape after a migration.
 */
package com.talvetra.miolibrary.db.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class MioAppDatabase_Impl extends MioAppDatabase {
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no shadow tables and no views, so the tracker
        // watches mio_data alone.
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "mio_data");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate declares schema version 3, and the first hash passed below is the same
        // string written into room_master_table, so RoomOpenHelper accepts an existing file only
        // when the two match.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `mio_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT, `value` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with INSERT OR REPLACE keeps exactly one identity row however
                // often this runs.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f4cef3455fd22cd97256032e315633a8')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `mio_data`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks may be null when no callbacks were added, so the loop is guarded
                // instead of assuming a list.
                if (MioAppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = MioAppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        MioAppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be assigned and the tracker initialised before user onOpen
                // callbacks run, so those callbacks see a ready database.
                MioAppDatabase_Impl.this.mDatabase = _db;
                MioAppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (MioAppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = MioAppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        MioAppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsMio_data = new HashMap<String, TableInfo.Column>(3);
                // The last argument is the primary key position: id is key column 1, while key and
                // value are 0, meaning not part of the key, and nullable.
                _columnsMio_data.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsMio_data.put("key", new TableInfo.Column("key", "TEXT", false, 0));
                _columnsMio_data.put("value", new TableInfo.Column("value", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMio_data = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMio_data = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMio_data = new TableInfo("mio_data", _columnsMio_data, _foreignKeysMio_data, _indicesMio_data);
                final TableInfo _existingMio_data = TableInfo.read(_db, "mio_data");
                // Any difference in columns, types, nullability, foreign keys or indices fails the
                // open with both expected and found layouts in the message.
                if (! _infoMio_data.equals(_existingMio_data)) {
                    throw new IllegalStateException("Migration didn't properly handle mio_data(com.talvetra.miolibrary.db.entity.MioDataEntity).\n"
                            + " Expected:\n" + _infoMio_data + "\n"
                            + " Found:\n" + _existingMio_data);
                }
            }
        }, "f4cef3455fd22cd97256032e315633a8", "1cef7a349932b52c447daa641b1b760c");
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openCallback);
        // The open helper factory from the configuration builds the helper using the configured
        // file name and the callback above.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfigBuilder.build());
    }
}
