package garteto;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favourites store: its own database favorite.db with a favorite table (final_data's columns
 * plus the main category's two titles), so favourites outlive a new download of database.db; the
 * download code re-applies them to final_data.
 */
public final class FavoriteDatabase extends SQLiteOpenHelper {
    public static FavoriteDatabase instance;
    public SQLiteDatabase database;

    public FavoriteDatabase(Context context) {
        super(context, "favorite.db", null, 1);
    }

    /** One shared instance, built from the first caller's application context. */
    public static FavoriteDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new FavoriteDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favorite (final_id TEXT PRIMARY KEY, final_manual_id TEXT, main_id TEXT, sub_id TEXT,"
                + " sub_id_2 TEXT, sub_id_3 TEXT, sub_id_4 TEXT, sub_id_5 TEXT, final_title TEXT, final_title_bangla TEXT,"
                + " final_header TEXT, final_header_bangla TEXT, final_image TEXT, final_description TEXT, final_demo TEXT,"
                + " final_extra TEXT, final_data TEXT, final_status TEXT, favorite TEXT, main_title TEXT,"
                + " main_title_bangla TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Must run before the other methods. */
    public void open() {
        database = getWritableDatabase();
    }

    /**
     * Columns 0-18 as in final_data, 19 main_title, 20 main_title_bangla; rows of one main category
     * next to each other. A non-empty filter matches the same text columns as the content search.
     */
    public Cursor getFavorites(String filter) {
        if (filter.equals("")) {
            return database.rawQuery("SELECT * FROM favorite ORDER BY CAST(main_id AS INTEGER), CAST(final_id AS INTEGER)", null);
        }
        String like = "%" + filter + "%";
        return database.rawQuery("SELECT * FROM favorite WHERE final_title LIKE ? OR final_title_bangla LIKE ? OR final_description LIKE ?"
                + " OR final_header LIKE ? OR final_header_bangla LIKE ? OR final_demo LIKE ? OR final_extra LIKE ? OR final_data LIKE ?"
                + " OR final_status LIKE ? ORDER BY CAST(main_id AS INTEGER), CAST(final_id AS INTEGER)",
                new String[]{like, like, like, like, like, like, like, like, like});
    }

    /** Stores the contact as a favourite ("1"), replacing an earlier copy. */
    public void addFavorite(ContentItem item, String mainTitle, String mainTitleBangla) {
        ContentValues values = new ContentValues();
        values.put("final_id", item.id);
        values.put("final_manual_id", item.manualId);
        values.put("main_id", item.mainId);
        values.put("sub_id", item.subId);
        values.put("sub_id_2", item.subId2);
        values.put("sub_id_3", item.subId3);
        values.put("sub_id_4", item.subId4);
        values.put("sub_id_5", item.subId5);
        values.put("final_title", item.titleEnglish);
        values.put("final_title_bangla", item.titleBangla);
        values.put("final_header", item.headerEnglish);
        values.put("final_header_bangla", item.headerBangla);
        values.put("final_image", item.imageName);
        values.put("final_description", item.description);
        values.put("final_demo", item.mobile);
        values.put("final_extra", item.telephone);
        values.put("final_data", item.fax);
        values.put("final_status", item.email);
        values.put("favorite", "1");
        values.put("main_title", mainTitle);
        values.put("main_title_bangla", mainTitleBangla);
        database.insertWithOnConflict("favorite", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeFavorite(String finalId) {
        database.delete("favorite", "final_id = ?", new String[]{finalId});
    }

    /** Only re-flags the row; the favourites screen drops rows flagged "0" when it loads. */
    public void updateFavorite(String finalId, String favorite) {
        ContentValues values = new ContentValues();
        values.put("favorite", favorite);
        database.update("favorite", values, "final_id = ?", new String[]{finalId});
    }
}
