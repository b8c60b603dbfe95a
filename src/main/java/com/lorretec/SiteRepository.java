/*
 * Stores sites as rows of the sites table and reads them back as SiteConfig objects. Each call
 * goes through the database of StorageManager's current instance.
 */
package com.lorretec;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonObject;

import de.SiteType;

import java.util.ArrayList;
import java.util.List;

/**
 * The sites table of the app database.
 */
public final class SiteRepository {

    private SiteRepository() {
    }

    /**
     * Every site, oldest first.
     */
    public static List<SiteConfig> getAllSites() {
        List<SiteConfig> sites = new ArrayList<>();
        // Ordering by the autoincrement id returns sites in the order they were added.
        try (Cursor cursor = StorageManager.getInstance().getDatabase().query("SELECT name, type, configJson FROM sites ORDER BY id")) {
            while (cursor.moveToNext()) {
                SiteConfig site = new SiteConfig();
                site.name = cursor.getString(0);
                // The type column holds the enum name that addSite writes; valueOf throws for a
                // name that SiteType lacks.
                site.type = SiteType.valueOf(cursor.getString(1));
                site.configJson = cursor.getString(2);
                sites.add(site);
            }
        }
        return sites;
    }

    public static void addSite(String name, SiteType type, JsonObject config) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("type", type.name());
        values.put("configJson", config.toString());
        // CONFLICT_NONE, with no unique column but id, means each call adds a new row, even for a
        // name already stored.
        new InsertFunction("sites", SQLiteDatabase.CONFLICT_NONE, values).apply(StorageManager.getInstance().getDatabase());
    }
}
