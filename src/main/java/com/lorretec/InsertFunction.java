/*
 * Wraps a single-row insert as a Function whose argument must be a SupportSQLiteDatabase; the
 * stored conflictAlgorithm is passed through unchanged and decides how a constraint clash is
 * handled.
 */
package com.lorretec;

import android.content.ContentValues;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class InsertFunction implements Function {
    public final String table;
    public final int conflictAlgorithm;
    public final ContentValues values;

    public InsertFunction(String table, int conflictAlgorithm, ContentValues values) {
        this.table = table;
        this.conflictAlgorithm = conflictAlgorithm;
        this.values = values;
    }

    @Override
    public final Object apply(Object db) {
        // Returns the new row ID boxed as a Long.
        return Long.valueOf(((SupportSQLiteDatabase) db).insert(table, conflictAlgorithm, values));
    }
}
