/*
 * Wraps the needUpgrade check as a Function: apply casts its argument to SupportSQLiteDatabase and
 * boxes whether the stored version calls for an upgrade into a Boolean.
 */
package com.lorretec;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class NeedUpgradeFunction implements Function {
    public final int version;

    public NeedUpgradeFunction(int version) {
        this.version = version;
    }

    @Override
    public final Object apply(Object db) {
        return Boolean.valueOf(((SupportSQLiteDatabase) db).needUpgrade(version));
    }
}
