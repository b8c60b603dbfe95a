/*
 * Wraps setPageSize as a Function: apply casts its argument to SupportSQLiteDatabase, sets the
 * stored page size and returns null.
 */
package com.lorretec;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SetPageSizeFunction implements Function {
    public final long value;

    public SetPageSizeFunction(long value) {
        this.value = value;
    }

    @Override
    public final Object apply(Object db) {
        ((SupportSQLiteDatabase) db).setPageSize(value);
        return null;
    }
}
