/*
 * Wraps setLocale as a Function: apply casts its argument to SupportSQLiteDatabase, applies the
 * stored Locale and returns null.
 */
package com.lorretec;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Locale;

public final class SetLocaleFunction implements Function {
    public final Locale locale;

    public SetLocaleFunction(Locale locale) {
        this.locale = locale;
    }

    @Override
    public final Object apply(Object db) {
        ((SupportSQLiteDatabase) db).setLocale(locale);
        return null;
    }
}
