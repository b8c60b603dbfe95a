// Stand-in for androidx.room.RoomDatabase: the served Room has no OooO00o or OooO0O0. This plain
// base holds just those two hooks of a database built on a SupportSQLiteDatabase.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class RoomDatabase {

    /**
     * Called when the database file is created: makes the tables.
     */
    public abstract void OooO00o(SupportSQLiteDatabase db);

    /**
     * Called each time the database is opened.
     */
    public abstract void OooO0O0(SupportSQLiteDatabase db);
}
