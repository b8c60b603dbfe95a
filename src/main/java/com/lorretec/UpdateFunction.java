/*
 * Wraps a row update as a Function whose argument must be a SupportSQLiteDatabase; each field is
 * captured at construction and passed through unchanged, including conflictAlgorithm and the where
 * clause with its arguments.
 */
package com.lorretec;

import android.content.ContentValues;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class UpdateFunction implements Function {
    public final String table;
    public final int conflictAlgorithm;
    public final ContentValues values;
    public final String whereClause;
    public final Object[] whereArgs;

    public UpdateFunction(String table, int conflictAlgorithm, ContentValues values, String whereClause, Object[] whereArgs) {
        this.table = table;
        this.conflictAlgorithm = conflictAlgorithm;
        this.values = values;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public final Object apply(Object db) {
        // Returns the number of rows changed, boxed as an Integer.
        return Integer.valueOf(((SupportSQLiteDatabase) db).update(table, conflictAlgorithm, values, whereClause, whereArgs));
    }
}
