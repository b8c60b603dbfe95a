/*
 * Wraps one raw SQL statement as a Function: apply casts its argument to SupportSQLiteDatabase,
 * runs execSQL and returns null, since execSQL yields no result.
 */
package com.lorretec;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ExecSqlFunction implements Function {
    public final String sql;

    public ExecSqlFunction(String sql) {
        this.sql = sql;
    }

    @Override
    public final Object apply(Object db) {
        ((SupportSQLiteDatabase) db).execSQL(sql);
        return null;
    }
}
