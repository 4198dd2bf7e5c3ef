/*
 * Stores favourite wallpapers in a single SQLite table through SQLiteOpenHelper. Each public
 * method opens its own connection and closes it before returning, so callers just create a new
 * DataBase(context) for each use. Rows come back ordered by id, which is insertion order, as four
 * column lists. The url column is not unique, so duplicates can exist and deletion removes them
 * all.
 */
package suma.wallpapers.collection.ultrahd.android.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The favourite wallpapers: one row each, keyed for deletion by the wallpaper's URL.
 */
public class DataBase extends SQLiteOpenHelper {

    /**
     * onUpgrade does nothing, so raising this number would leave the existing table as it is.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "favourites.db";
    private static final String TABLE_FAVOURITES = "favourites";

    /**
     * An INTEGER PRIMARY KEY aliases SQLite's rowid. New rows get one more than the largest id
     * present, so ordering by id gives insertion order.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_THUMB_URL = "thumburl";
    private static final String KEY_AUTHOR = "author";
    private static final String KEY_URL = "url";
    private static final String KEY_NAME = "name";

    public DataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only when the database file does not exist yet.
        db.execSQL("CREATE TABLE " + TABLE_FAVOURITES + " (" + KEY_ID + " INTEGER PRIMARY KEY, "
                + KEY_THUMB_URL + " TEXT, " + KEY_AUTHOR + " TEXT, " + KEY_URL + " TEXT, " + KEY_NAME + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }

    public void addFavourite(String thumbUrl, String author, String url, String name) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_THUMB_URL, thumbUrl);
        values.put(KEY_AUTHOR, author);
        values.put(KEY_URL, url);
        values.put(KEY_NAME, name);
        // Passing null as nullColumnHack works because values always holds four entries. The row
        // id or -1 that insert returns is not used.
        db.insert(TABLE_FAVOURITES, null, values);
        db.close();
    }

    /**
     * All favourites in the order they were added, as four lists in the order that
     * HomeWallpaperFragmentSecAdapter takes them: thumbnail URLs, authors, URLs and names.
     */
    public ArrayList<ArrayList<String>> getAllFavourites() {
        ArrayList<ArrayList<String>> lists = new ArrayList<>();
        // This array fixes both the order of the returned lists and the cursor column index i that
        // fills each one.
        String[] columns = {KEY_THUMB_URL, KEY_AUTHOR, KEY_URL, KEY_NAME};
        for (int i = 0; i < columns.length; i++) {
            lists.add(new ArrayList<String>());
        }
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_FAVOURITES, columns, null, null, null, null, KEY_ID);
        // Each row appends one value to every list, so the four stay the same length. An empty
        // table gives four empty lists.
        while (cursor.moveToNext()) {
            for (int i = 0; i < columns.length; i++) {
                lists.get(i).add(cursor.getString(i));
            }
        }
        cursor.close();
        db.close();
        return lists;
    }

    public void deleteFavourite(String url) {
        SQLiteDatabase db = getWritableDatabase();
        // The bound argument matches every row with this URL. For example, a wallpaper added twice
        // loses both rows.
        db.delete(TABLE_FAVOURITES, KEY_URL + " = ?", new String[]{url});
        db.close();
    }
}
