/*
 * Gives Room the open helper, invalidation tracker and DAO for a database with a single table,
 * shortcut. createOpenHelper wraps a delegate in RoomOpenHelper: on first creation the delegate
 * builds the tables and stores the identity hash, and on each open it keeps the database and
 * starts invalidation tracking. clearAllTables and the lazily made DAO both work on the database
 * this helper opens, and the tracker watches the shortcut table by name.
 */
package com.zenvarel.mboxlauncher.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.shortcut.db.ShortcutDaoImpl;
import app.shortcut.db.ShortcutRepository;

import java.util.HashMap;

/**
 * The implementation that Room's builder loads by name for AppDatabase (version 1, one table
 * shortcut), written as Room's annotation processor would write it.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Passed to RoomOpenHelper as both the identity hash and the legacy hash, to be checked
     * against the value stored in room_master_table when the database opens.
     */
    private static final String IDENTITY_HASH = "5d0f6c2a9b8e4f3a1c7d2e6b0a9f8c31";

    /**
     * Volatile so that the double-checked creation in launcherDao hands other threads a fully
     * built DAO.
     */
    private volatile ShortcutRepository launcherDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // shortcut_type is the primary key, so each type has at most one row, and
                // package_list may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `shortcut` (`shortcut_type` INTEGER NOT NULL, `package_list` TEXT, PRIMARY KEY(`shortcut_type`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // OR REPLACE keeps room_master_table at one row with id 42, however often table
                // creation runs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `shortcut`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Keeps the opened database for the base class before invalidation tracking starts
                // on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        RoomOpenHelper callback = new RoomOpenHelper(config, delegate, IDENTITY_HASH, IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(callback).build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are empty, so only the shortcut table itself is tracked.
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), "shortcut");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // endTransaction in finally commits only when setTransactionSuccessful was reached, so
            // a failing delete rolls back.
            beginTransaction();
            db.execSQL("DELETE FROM `shortcut`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @NonNull
    @Override
    public ShortcutRepository launcherDao() {
        // The unlocked check skips locking once the DAO exists, and the second check under the
        // lock stops two threads that both saw null from each building a DAO.
        if (launcherDao == null) {
            synchronized (this) {
                if (launcherDao == null) {
                    launcherDao = new ShortcutDaoImpl(this);
                }
            }
        }
        return launcherDao;
    }
}
