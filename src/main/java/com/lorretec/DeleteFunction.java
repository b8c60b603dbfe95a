/*
 * Wraps a row deletion as a Function: apply casts its argument to SupportSQLiteDatabase and
 * deletes from table using the stored where clause and arguments.
 */
package com.lorretec;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DeleteFunction implements Function {
    public final String table;
    public final String whereClause;
    public final Object[] whereArgs;

    public DeleteFunction(String table, String whereClause, Object[] whereArgs) {
        this.table = table;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public final Object apply(Object db) {
        // The affected-row count is boxed into an Integer to fit the Object return type of
        // Function.
        return Integer.valueOf(((SupportSQLiteDatabase) db).delete(table, whereClause, whereArgs));
    }
}
