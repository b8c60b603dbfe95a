package com.lorretec;

import androidx.arch.core.util.Function;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adapts the database's onCreate call to Function; the argument must be a SupportSQLiteDatabase.
 */
public final class RoomOnCreateFunction implements Function {
    public final RoomDatabase database;

    public RoomOnCreateFunction(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public final Object apply(Object db) {
        this.database.onCreate((SupportSQLiteDatabase) db);
        return null;
    }
}
