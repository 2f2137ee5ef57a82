package com.velraro.utilities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velraro.retrofit.getwallpapers.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the wallpapers of the Recent grid for offline use, one row per wallpaper id. The Popular
 * and Random handlers are the same under their own table.
 */
public class DatabaseHandlerLatest extends SQLiteOpenHelper {

    private final String table;

    public DatabaseHandlerLatest(Context context) {
        this(context, "latest");
    }

    DatabaseHandlerLatest(Context context, String table) {
        // One database file per table name, so the three handlers never share a file.
        super(context, table + ".db", null, 1);
        this.table = table;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id as the primary key allows only one row per wallpaper.
        db.execSQL("CREATE TABLE " + table + " (id TEXT PRIMARY KEY, image TEXT, view TEXT, download TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores a wallpaper, or updates its row when it was stored before. */
    public void AddtoFavoriteLatest(Data data) {
        ContentValues values = new ContentValues();
        values.put("id", data.getId());
        values.put("image", data.getImage());
        values.put("view", data.getView());
        values.put("download", data.getDownload());
        SQLiteDatabase db = getWritableDatabase();
        // Update first and insert only when no row matched. A wallpaper seen again keeps its
        // rowid, and so keeps its place in getAllData.
        if (db.update(table, values, "id = ?", new String[]{data.getId()}) == 0) {
            db.insert(table, null, values);
        }
    }

    /** Every stored wallpaper, in the order first stored. */
    public List<Data> getAllData() {
        List<Data> list = new ArrayList<>();
        // rowid grows with each insert here, so ordering by it gives first-stored order.
        Cursor cursor = getReadableDatabase().query(table, new String[]{"id", "image", "view", "download"}, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            list.add(new Data(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        // The cursor is closed only after every row has been copied into the list.
        cursor.close();
        return list;
    }
}
