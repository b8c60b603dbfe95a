/*
 * Wraps setMaximumSize as a Function: apply casts its argument to SupportSQLiteDatabase and
 * returns the size the database reports back, boxed as a Long.
 */
package com.lorretec;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SetMaximumSizeFunction implements Function {
    public final long value;

    public SetMaximumSizeFunction(long value) {
        this.value = value;
    }

    @Override
    public final Object apply(Object db) {
        return Long.valueOf(((SupportSQLiteDatabase) db).setMaximumSize(value));
    }
}
