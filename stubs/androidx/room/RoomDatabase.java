// Stand-in for androidx.room.RoomDatabase: the served Room has no onCreate or onOpen on the database
// itself. This plain base holds just those two hooks of a database built on a SupportSQLiteDatabase.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class RoomDatabase {

    /**
     * Called when the database file is created: makes the tables.
     */
    public abstract void onCreate(SupportSQLiteDatabase db);

    /**
     * Called each time the database is opened.
     */
    public abstract void onOpen(SupportSQLiteDatabase db);
}
