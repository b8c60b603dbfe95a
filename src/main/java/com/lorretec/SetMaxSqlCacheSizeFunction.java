/*
 * Wraps setMaxSqlCacheSize as a Function whose argument must be a SupportSQLiteDatabase; the
 * stored value is passed unchanged and apply returns null.
 */
package com.lorretec;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SetMaxSqlCacheSizeFunction implements Function {
    public final int value;

    public SetMaxSqlCacheSizeFunction(int value) {
        this.value = value;
    }

    @Override
    public final Object apply(Object db) {
        ((SupportSQLiteDatabase) db).setMaxSqlCacheSize(value);
        return null;
    }
}
