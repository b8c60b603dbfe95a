/*
 * Wraps setVersion as a Function: apply casts its argument to SupportSQLiteDatabase, writes the
 * stored version number and returns null.
 */
package com.lorretec;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SetVersionFunction implements Function {
    public final int version;

    public SetVersionFunction(int version) {
        this.version = version;
    }

    @Override
    public final Object apply(Object db) {
        ((SupportSQLiteDatabase) db).setVersion(version);
        return null;
    }
}
