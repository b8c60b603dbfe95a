/*
 * One shared, stateless Function that ignores its argument and returns null.
 */
package com.lorretec;

import androidx.arch.core.util.Function;

public final class NoOpDatabaseFunction implements Function {
    public static final NoOpDatabaseFunction INSTANCE = new NoOpDatabaseFunction();

    @Override
    public final Object apply(Object db) {
        return null;
    }
}
