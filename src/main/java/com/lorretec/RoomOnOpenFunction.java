package com.lorretec;

import androidx.arch.core.util.Function;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adapts the database's onOpen call to Function; the argument must be a SupportSQLiteDatabase.
 */
public final class RoomOnOpenFunction implements Function {
    public final RoomDatabase database;

    public RoomOnOpenFunction(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public final Object apply(Object db) {
        this.database.onOpen((SupportSQLiteDatabase) db);
        return null;
    }
}
