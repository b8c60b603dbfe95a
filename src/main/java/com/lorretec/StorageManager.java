/*
 * Owns one SQLite file through a framework open helper and creates the cache and sites tables in
 * it. CacheDao and SiteRepository reach the handle through getDatabase, which opens the file on
 * its first call. getInstance keeps one manager per application context.
 */
package com.lorretec;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * The app database: the object cache and the sites, in one file in the application's data.
 */
public class StorageManager extends RoomDatabase {
    private static StorageManager instance;

    final Context context;
    private final SupportSQLiteOpenHelper openHelper;
    private final CacheDao cacheDao = new CacheDao(this);
    private SupportSQLiteDatabase database;

    StorageManager(Context context) {
        this.context = context;
        // Schema version 1; onUpgrade does nothing, so a higher version would leave the existing
        // tables as they are.
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                new RoomOnCreateFunction(StorageManager.this).apply(db);
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                new RoomOnOpenFunction(StorageManager.this).apply(db);
            }
        };
        openHelper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(context).name("storage.db").callback(callback).build());
    }

    /**
     * The database of the current application; a new application gets its own.
     */
    public static synchronized StorageManager getInstance() {
        Context app = CommonUtils.getApplication();
        // The contexts are compared by reference: a different application object gets a fresh
        // manager and open helper on the same storage.db file.
        if (instance == null || instance.context != app) instance = new StorageManager(app);
        return instance;
    }

    public CacheDao getCacheDao() {
        return cacheDao;
    }

    /**
     * The open database, opened on first use.
     */
    synchronized SupportSQLiteDatabase getDatabase() {
        // The helper's return value is dropped; database is assigned only in onOpen, so the result
        // relies on opening reaching that method.
        if (database == null) openHelper.getWritableDatabase();
        return database;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Making key the primary key is what lets CacheDao's CONFLICT_REPLACE overwrite an entry
        // stored under the same key.
        db.execSQL("CREATE TABLE IF NOT EXISTS cache (key TEXT PRIMARY KEY NOT NULL, data BLOB)");
        db.execSQL("CREATE TABLE IF NOT EXISTS sites (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, type TEXT, configJson TEXT)");
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database = db;
    }
}
