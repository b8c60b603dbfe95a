/*
 * Exercises the app's storage layer against a Robolectric application. It covers three areas: the
 * key-value object cache in CommonUtils, the import of server entries from JSON into the site
 * repository, and small database function objects. Each of those objects applies one operation to
 * a SupportSQLiteDatabase and returns its result. The setUp hook gives CommonUtils the application
 * before any test calls it.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.SiteType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registered before each test, because the cache and site calls below reach storage
        // through this shared application.
        CommonUtils.setApplication(app);
    }

    private static TrackInfo track(int index, String language) {
        TrackInfo track = new TrackInfo();
        track.index = index;
        track.language = language;
        return track;
    }

    @Test
    public void objectCache() {
        // Saving the same key twice must not fail, and loading still yields the saved track.
        CommonUtils.saveObject("track", track(1, "en"));
        CommonUtils.saveObject("track", track(1, "en"));
        assertEquals("en", ((TrackInfo) CommonUtils.loadObject("track")).language);

        // replaceObject overwrites an existing key, so both fields come back from the second
        // track, while a key never saved loads as null.
        CommonUtils.replaceObject("track", track(2, "fr"));
        TrackInfo loaded = (TrackInfo) CommonUtils.loadObject("track");
        assertEquals(2, loaded.index);
        assertEquals("fr", loaded.language);
        assertNull(CommonUtils.loadObject("missing"));

        // A fresh StorageManager sees the entry through its cache DAO, so CommonUtils and
        // StorageManager share one store.
        assertNotNull(new StorageManager(app).getCacheDao().getByKey("track"));
    }

    @Test
    public void importSites() {
        JsonObject map = JsonParser.parseString("{\"home\": \"http://a.test/dav\", \"more\": ["
                + "{\"name\": \"B\", \"server\": \"http://b.test/\"}, {\"name\": \"C\", \"server\": \"http://c.test\"}]}").getAsJsonObject();
        // Importing the same map twice, then a list whose C entry differs only by a trailing
        // slash, still leaves four sites. The expected list shows each URL stored with a trailing
        // slash, one site per URL, and the first name stored for a URL kept.
        CommonUtils.importServerMap(map);
        CommonUtils.importServerMap(map);
        CommonUtils.importServers(JsonParser.parseString("[{\"name\": \"D\", \"server\": \"http://d.test\"},"
                + " {\"name\": \"C again\", \"server\": \"http://c.test/\"}]").getAsJsonArray());

        List<String> seen = new ArrayList<>();
        for (SiteConfig site : SiteRepository.getAllSites()) {
            JsonObject config = JsonParser.parseString(site.configJson).getAsJsonObject();
            assertEquals(SiteType.ALISTWEB, site.type);
            assertEquals("", config.get("initPath").getAsString());
            assertEquals("", config.get("password").getAsString());
            seen.add(site.name + " " + config.get("url").getAsString());
        }
        assertEquals(Arrays.asList("home http://a.test/dav/", "B http://b.test/", "C http://c.test/", "D http://d.test/"), seen);
    }

    @Test
    public void databaseFunctions() {
        // Opens a real database file with no-op callbacks, so each function below starts from an
        // empty schema at version 1.
        SupportSQLiteDatabase db = new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(app).name("functions.db")
                .callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                }).build()).getWritableDatabase();

        assertNull(new SetPageSizeFunction(8192).apply(db));
        // A new page size reaches an existing SQLite file only after VACUUM rebuilds it, which is
        // why getPageSize is read afterwards.
        new ExecSqlFunction("VACUUM").apply(db);
        assertEquals(8192L, db.getPageSize());
        // 1,048,576 bytes is exactly 128 pages of 8192, so the maximum size comes back as
        // requested.
        assertEquals(1L << 20, new SetMaximumSizeFunction(1L << 20).apply(db));
        assertNull(new SetMaxSqlCacheSizeFunction(50).apply(db));
        assertNull(new ExecSqlFunction("CREATE TABLE t (id INTEGER PRIMARY KEY, v TEXT)").apply(db));
        ContentValues values = new ContentValues();
        values.put("v", "a");
        assertEquals(1L, new InsertFunction("t", SQLiteDatabase.CONFLICT_NONE, values).apply(db));
        values.put("v", "b");
        assertEquals(1, new UpdateFunction("t", SQLiteDatabase.CONFLICT_NONE, values, "id = ?", new Object[]{1}).apply(db));
        // The update changed row 1 to b, so deleting where v is a matches nothing and returns 0.
        assertEquals(0, new DeleteFunction("t", "v = ?", new Object[]{"a"}).apply(db));
        assertEquals(1, new DeleteFunction("t", "v = ?", new Object[]{"b"}).apply(db));

        assertNull(new SetVersionFunction(3).apply(db));
        assertEquals(3, db.getVersion());
        // At version 3, a target of 4 needs an upgrade and a target of 3 does not.
        assertEquals(Boolean.TRUE, new NeedUpgradeFunction(4).apply(db));
        assertEquals(Boolean.FALSE, new NeedUpgradeFunction(3).apply(db));
        assertNull(new SetLocaleFunction(Locale.FRANCE).apply(db));
        try (Cursor cursor = db.query("SELECT locale FROM android_metadata")) {
            assertTrue(cursor.moveToFirst());
            assertEquals("fr_FR", cursor.getString(0));
        }
        assertNull(NoOpDatabaseFunction.INSTANCE.apply(db));

        StorageManager storage = new StorageManager(app);
        // The create hook makes both the cache and sites tables, and the open hook then leaves
        // storage holding this same database object.
        new RoomOnCreateFunction(storage).apply(db);
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name IN ('cache', 'sites')")) {
            assertEquals(2, cursor.getCount());
        }
        new RoomOnOpenFunction(storage).apply(db);
        assertSame(db, storage.getDatabase());
    }
}
