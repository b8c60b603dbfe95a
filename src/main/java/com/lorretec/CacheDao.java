package com.lorretec;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads and writes the cache table.
 */
public class CacheDao {
    private final StorageManager storage;

    CacheDao(StorageManager storage) {
        this.storage = storage;
    }

    /**
     * Stores the entry; one already under its key is replaced.
     */
    public void insert(CacheEntry entry) {
        // CONFLICT_REPLACE drops any row with the same primary key before inserting, so insert
        // also overwrites.
        new InsertFunction("cache", SQLiteDatabase.CONFLICT_REPLACE, values(entry)).apply(storage.getDatabase());
    }

    /**
     * Replaces the data of the entry's key, if that key is stored.
     */
    public void update(CacheEntry entry) {
        // A key that is not in the table matches no row, so nothing is written and nothing is
        // inserted.
        new UpdateFunction("cache", SQLiteDatabase.CONFLICT_REPLACE, values(entry), "key = ?", new Object[]{entry.key})
                .apply(storage.getDatabase());
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public CacheEntry getByKey(String key) {
        // try-with-resources closes the cursor on every return, including the null one.
        try (Cursor cursor = storage.getDatabase().query("SELECT key, data FROM cache WHERE key = ?", new Object[]{key})) {
            // key is the primary key, so at most one row matches and only the first is read.
            if (!cursor.moveToFirst()) return null;
            CacheEntry entry = new CacheEntry();
            entry.key = cursor.getString(0);
            entry.data = cursor.getBlob(1);
            return entry;
        }
    }

    /**
     * The keys must match the cache table's column names exactly.
     */
    private static ContentValues values(CacheEntry entry) {
        ContentValues values = new ContentValues();
        values.put("key", entry.key);
        values.put("data", entry.data);
        return values;
    }
}
