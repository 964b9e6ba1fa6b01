/*
 * Wraps a SQLite database of content, ad settings and app info. A Context-built singleton opens it
 * through its helper, and its search methods return open Cursors over final_data and five nested
 * sub_category tables, each narrowed by parent ids. Single-row getters read the rows with id "1"
 * in ad_unit, more_info and update_menu, and the update methods overwrite those same rows. open()
 * must run before any query, since database stays null until then. A second constructor takes a
 * cache and an observer instead and serves only removeObserver.
 */
package garteto;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AdDatabase implements AdStore {
    /**
     * Shared instance handed out by getInstance; stays null until the first call.
     */
    public static AdDatabase instance;
    /**
     * Set by open(). Every query and update dereferences it, so calling them before open() throws
     * NullPointerException, and after close() the closed database rejects them.
     */
    public SQLiteDatabase database;
    public SQLiteOpenHelper helper;

    public AdDatabase(Context context) {
        // Only this constructor creates a helper; the database itself is obtained later, in
        // open().
        helper = new DatabaseHelper(context);
    }

    /**
     * Lazily creates the single instance. The Context of the first call is the one kept, and later
     * calls return that instance whatever Context they pass.
     */
    public static AdDatabase getInstance(Context context) {
        if(instance == null) {
            instance = new AdDatabase(context);
        }
        return instance;
    }

    public void open() {
        // getWritableDatabase opens the file through the helper, and the same handle serves both
        // reads and writes.
        database = helper.getWritableDatabase();
    }

    public void close() {
        // Skips the close when open() never ran. The helper is kept, so a later open() obtains a
        // new handle from it.
        if(database != null) {
            database.close();
        }
    }

    /**
     * Returns every column of the row with this final_id, or an empty cursor if there is none; the
     * caller owns the cursor and must close it.
     */
    public Cursor getFinalDataById(String finalId) {
        //noinspection UnnecessaryLocalVariable
        Cursor cursor = database.rawQuery("SELECT * FROM final_data WHERE final_id = ?", new String[]{finalId});
        return cursor;
    }

    /**
     * Pages through final_data joined to main_category, so each row also carries its category's
     * two titles; the inner join drops rows whose main_id has no category. index is the offset and
     * size the page length, so index 20 and size 10 give the 21st to 30th rows in main_id, then
     * final_id, order.
     */
    public Cursor queryFinalData(int index, int size, String querys) {
        // An empty querys returns the plain page. Otherwise querys is wrapped as %querys% and
        // matched against nine text columns, and a match in any one of them keeps the row, so
        // "tea" matches a title "Green tea". A % or _ inside querys also acts as a LIKE wildcard,
        // and a null querys throws at equals.
        if(querys.equals("")) {
            //noinspection UnnecessaryLocalVariable
            Cursor cursor = database.rawQuery("SELECT final_data.*, main_category.main_title, main_category.main_title_bangla FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id ORDER BY main_category.main_id, final_data.final_id ASC limit ? , ?", new String[]{String.valueOf(index), String.valueOf(size)});
            return cursor;
        } else {
            //noinspection UnnecessaryLocalVariable
            Cursor cursor = database.rawQuery("SELECT final_data.*, main_category.main_title, main_category.main_title_bangla FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id where final_data.final_title LIKE ? OR final_data.final_title_bangla LIKE ? OR final_data.final_description LIKE ? OR final_data.final_header LIKE ? OR final_data.final_header_bangla LIKE ? OR final_data.final_demo LIKE ? OR final_data.final_extra LIKE ? OR final_data.final_data LIKE ? OR final_data.final_status LIKE ? ORDER BY main_category.main_id, final_data.final_id ASC limit ? , ?", new String[]{"%" + querys + "%", "%" + querys + "%", "%" + querys + "%", "%" + querys + "%", "%" + querys + "%", "%" + querys + "%", "%" + querys + "%", "%" + querys + "%", "%" + querys + "%", String.valueOf(index), String.valueOf(size)});
            return cursor;
        }
    }

    /**
     * Uses the same paging and search, but every row must match all six ids exactly, there is no
     * category join, and rows are ordered by final_manual_id.
     */
    public Cursor queryFinalDataBySubs(String mainId, String subId, String subId2, String subId3, String subId4, String subId5, int index, int size, String querys) {
        // In the filtered branch the LIKE alternatives sit in parentheses. AND binds tighter than
        // OR, so without them a text match could return rows outside the six-id filter.
        if(querys.equals("")) {
            //noinspection UnnecessaryLocalVariable
            Cursor cursor = database.rawQuery("SELECT * FROM final_data where main_id=? AND sub_id=? AND sub_id_2=? AND sub_id_3=? AND sub_id_4=? AND sub_id_5=? ORDER BY final_manual_id ASC limit ? , ?", new String[]{mainId, subId, subId2, subId3, subId4, subId5, String.valueOf(index), String.valueOf(size)});
            return cursor;
        } else {
            //noinspection UnnecessaryLocalVariable
            Cursor cursor = database.rawQuery("SELECT * FROM final_data where (main_id=?) AND (sub_id=?) AND (sub_id_2=?) AND (sub_id_3=?) AND (sub_id_4=?) AND (sub_id_5=?) AND (final_title LIKE ? OR final_title_bangla LIKE ? OR final_description LIKE ? OR final_header LIKE ? OR final_header_bangla LIKE ? OR final_demo LIKE ? OR final_extra LIKE ? OR final_data LIKE ? OR final_status LIKE ?) ORDER BY final_manual_id ASC limit ? , ?", new String[]{mainId, subId, subId2, subId3, subId4, subId5, "%" + querys + "%", "%" + querys + "%", "%" + querys + "%", "%" + querys + "%", "%" + querys + "%", "%" + querys + "%", "%" + querys + "%", "%" + querys + "%", "%" + querys + "%", String.valueOf(index), String.valueOf(size)});
            return cursor;
        }
    }

    /**
     * Returns every matching row at once, with no limit, joined to main_category for its titles,
     * manual id and image. The unfiltered SQL has no placeholders, so it passes null selection
     * args.
     */
    public Cursor queryFinalWithMain(String query) {
        //noinspection UnnecessaryLocalVariable
        Cursor cursor;
        if(query.equals("")) {
             cursor = database.rawQuery("SELECT final_data.*, main_category.main_title, main_category.main_title_bangla, main_category.main_manual_id, main_category.main_image FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id ORDER BY main_category.main_id, final_data.final_id ASC", null);
            return cursor;
        } else {
            cursor = database.rawQuery("SELECT final_data.*, main_category.main_title, main_category.main_title_bangla, main_category.main_manual_id, main_category.main_image FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id WHERE final_data.final_title LIKE ? OR final_data.final_title_bangla LIKE ? OR final_data.final_description LIKE ? OR final_data.final_header LIKE ? OR final_data.final_header_bangla LIKE ? OR final_data.final_demo LIKE ? OR final_data.final_extra LIKE ? OR final_data.final_data LIKE ? OR final_data.final_status LIKE ? ORDER BY main_category.main_id, final_data.final_id ASC", new String[]{"%" + query + "%", "%" + query + "%", "%" + query + "%", "%" + query + "%", "%" + query + "%", "%" + query + "%", "%" + query + "%", "%" + query + "%", "%" + query + "%"});
            return cursor;
        }
    }

    /**
     * Lists one category level: the sub_category rows under mainId, ordered by sub_manual_id.
     * querySubCategory2 to querySubCategory5 follow the same pattern one level deeper, each
     * needing one more parent id and using that level's numbered table and column names.
     */
    public Cursor querySubCategory(String mainId, String querys) {
        //noinspection UnnecessaryLocalVariable
        Cursor cursor;
        // A non-empty querys is matched as %querys% against the title, title_bangla, description,
        // header and header_bangla columns, with the id filter kept outside the parenthesized OR
        // group.
        if(querys.equals("")) {
            cursor = database.rawQuery("SELECT * FROM sub_category where main_id=? ORDER BY sub_manual_id ASC ", new String[]{mainId});
            return cursor;
        } else {
            cursor = database.rawQuery("SELECT * FROM sub_category where (main_id=?) AND (sub_title LIKE ? OR sub_title_bangla LIKE ? OR sub_description LIKE ? OR sub_header LIKE ? OR sub_header_bangla LIKE ?) ORDER BY sub_manual_id ASC", new String[]{mainId, "%" + querys + "%", "%" + querys + "%", "%" + querys + "%", "%" + querys + "%", "%" + querys + "%"});
            return cursor;
        }
    }

    /**
     * Level 2 needs both mainId and subId to match and sorts by sub_manual_id_2.
     */
    public Cursor querySubCategory2(String mainId, String subId, String querys) {
        //noinspection UnnecessaryLocalVariable
        Cursor cursor;
        if(querys.equals("")) {
            cursor = database.rawQuery("SELECT * FROM sub_category_2 where main_id=? AND sub_id=? ORDER BY sub_manual_id_2 ASC ", new String[]{mainId, subId});
            return cursor;
        } else {
            cursor = database.rawQuery("SELECT * FROM sub_category_2 where (main_id=?) AND (sub_id=?) AND (sub_title_2 LIKE ? OR sub_title_bangla_2 LIKE ? OR sub_description_2 LIKE ? OR sub_header_2 LIKE ? OR sub_header_bangla_2 LIKE ?) ORDER BY sub_manual_id_2 ASC", new String[]{mainId, subId, "%" + querys + "%", "%" + querys + "%", "%" + querys + "%", "%" + querys + "%", "%" + querys + "%"});
            return cursor;
        }
    }

    public Cursor querySubCategory3(String mainId, String subId, String subId2, String querys) {
        //noinspection UnnecessaryLocalVariable
        Cursor cursor;
        if(querys.equals("")) {
            cursor = database.rawQuery("SELECT * FROM sub_category_3 where main_id=? AND sub_id=? AND sub_id_2=? ORDER BY sub_manual_id_3 ASC ", new String[]{mainId, subId, subId2});
            return cursor;
        } else {
            cursor = database.rawQuery("SELECT * FROM sub_category_3 where (main_id=?) AND (sub_id=?) AND (sub_id_2=?) AND (sub_title_3 LIKE ? OR sub_title_bangla_3 LIKE ? OR sub_description_3 LIKE ? OR sub_header_3 LIKE ? OR sub_header_bangla_3 LIKE ?) ORDER BY sub_manual_id_3 ASC", new String[]{mainId, subId, subId2, "%" + querys + "%", "%" + querys + "%", "%" + querys + "%", "%" + querys + "%", "%" + querys + "%"});
            return cursor;
        }
    }

    public Cursor querySubCategory4(String mainId, String subId, String subId2, String subId3, String querys) {
        //noinspection UnnecessaryLocalVariable
        Cursor cursor;
        if(querys.equals("")) {
            cursor = database.rawQuery("SELECT * FROM sub_category_4 where main_id=? AND sub_id=? AND sub_id_2=? AND sub_id_3=? ORDER BY sub_manual_id_4 ASC ", new String[]{mainId, subId, subId2, subId3});
            return cursor;
        } else {
            cursor = database.rawQuery("SELECT * FROM sub_category_4 where (main_id=?) AND (sub_id=?) AND (sub_id_2=?) AND (sub_id_3=?) AND (sub_title_4 LIKE ? OR sub_title_bangla_4 LIKE ? OR sub_description_4 LIKE ? OR sub_header_4 LIKE ? OR sub_header_bangla_4 LIKE ?) ORDER BY sub_manual_id_4 ASC", new String[]{mainId, subId, subId2, subId3, "%" + querys + "%", "%" + querys + "%", "%" + querys + "%", "%" + querys + "%", "%" + querys + "%"});
            return cursor;
        }
    }

    /**
     * The deepest level: all five parent ids must match before any text search applies.
     */
    public Cursor querySubCategory5(String mainId, String subId, String subId2, String subId3, String subId4, String querys) {
        //noinspection UnnecessaryLocalVariable
        Cursor cursor;
        if(querys.equals("")) {
            cursor = database.rawQuery("SELECT * FROM sub_category_5 where main_id=? AND sub_id=? AND sub_id_2=? AND sub_id_3=? AND sub_id_4=? ORDER BY sub_manual_id_5 ASC ", new String[]{mainId, subId, subId2, subId3, subId4});
            return cursor;
        } else {
            cursor = database.rawQuery("SELECT * FROM sub_category_5 where (main_id=?) AND (sub_id=?) AND (sub_id_2=?) AND (sub_id_3=?) AND (sub_id_4=?) AND (sub_title_5 LIKE ? OR sub_title_bangla_5 LIKE ? OR sub_description_5 LIKE ? OR sub_header_5 LIKE ? OR sub_header_bangla_5 LIKE ?) ORDER BY sub_manual_id_5 ASC", new String[]{mainId, subId, subId2, subId3, subId4, "%" + querys + "%", "%" + querys + "%", "%" + querys + "%", "%" + querys + "%", "%" + querys + "%"});
            return cursor;
        }
    }

    /**
     * Reads one column of the ad_unit row with ad_id "1"; the getters below repeat this shape for
     * other columns and tables. If that row is missing, moveToFirst fails and getString throws
     * because the cursor is not on a row; a NULL column comes back as null.
     */
    public String getAdmobNative() {
        Cursor cursor = database.rawQuery("SELECT admob_native FROM ad_unit WHERE ad_id = ?", new String[]{"1"});
        cursor.moveToFirst();
        String value = cursor.getString(0);
        // Closed here because the cursor never leaves the method, unlike the query methods, which
        // hand theirs to the caller.
        cursor.close();
        return value;
    }

    public String getFbNative() {
        Cursor cursor = database.rawQuery("SELECT fb_native FROM ad_unit WHERE ad_id = ?", new String[]{"1"});
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }

    public String getExtra1() {
        Cursor cursor = database.rawQuery("SELECT extra_1 FROM ad_unit WHERE ad_id = ?", new String[]{"1"});
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }

    public String getFbInterstitial() {
        Cursor cursor = database.rawQuery("SELECT fb_interstitial FROM ad_unit WHERE ad_id = ?", new String[]{"1"});
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }

    /**
     * Reads update_menu instead of ad_unit, keyed by version_id "1".
     */
    public String getVersionName() {
        Cursor cursor = database.rawQuery("SELECT db_version_name FROM update_menu WHERE version_id = ?", new String[]{"1"});
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }

    /**
     * Trims before comparing, so a stored " 1" counts as a favorite, while "0", "" or any other
     * value is false. A NULL favorite makes trim throw, and an unknown finalId throws at
     * getString.
     */
    public boolean isFavorite(String finalId) {
        Cursor cursor = database.rawQuery("SELECT favorite FROM final_data where final_id=?", new String[]{finalId});
        cursor.moveToFirst();
        boolean value = cursor.getString(0).trim().equals("1");
        cursor.close();
        return value;
    }

    /**
     * Stores favorite exactly as given, for isFavorite to read back. An unknown finalId updates no
     * rows and raises no error.
     */
    public void setFavorite(String favorite, String finalId) {
        database.execSQL("UPDATE final_data SET favorite=? WHERE final_id=?", new String[]{favorite, finalId});
    }

    /**
     * Returns all more_apps rows with no ORDER BY; the caller closes the cursor.
     */
    public Cursor queryMoreApps() {
        //noinspection UnnecessaryLocalVariable
        Cursor cursor = database.rawQuery("SELECT * FROM more_apps", null);
        return cursor;
    }

    /**
     * Appends one row built from the item's eight fields. SQLiteDatabase.insert reports failure by
     * returning -1, and that value is discarded here, so a constraint error goes unnoticed.
     */
    public void insertMoreApp(CategoryItem item) {
        ContentValues values = new ContentValues();
        values.put("app_id", item.getAppId());
        values.put("app_id_manual", item.getAppIdManual());
        values.put("app_title", item.getAppTitle());
        values.put("app_description", item.getAppDescription());
        values.put("app_image", item.getAppImage());
        values.put("app_link", item.getAppLink());
        values.put("app_extra", item.getAppExtra());
        values.put("app_demo", item.getAppDemo());
        database.insert("more_apps", null, values);
    }

    /**
     * A status counts as on only when it equals "1" exactly: "1" is true, " 1" or "0" is false,
     * and a NULL status throws at equals. The other is*Enabled methods below work the same way.
     */
    public boolean isAdmobEnabled() {
        Cursor cursor = database.rawQuery("SELECT admob_status FROM ad_unit WHERE ad_id = ?", new String[]{"1"});
        cursor.moveToFirst();
        boolean value = cursor.getString(0).equals("1");
        cursor.close();
        return value;
    }

    public boolean isFbEnabled() {
        Cursor cursor = database.rawQuery("SELECT fb_status FROM ad_unit WHERE ad_id = ?", new String[]{"1"});
        cursor.moveToFirst();
        boolean value = cursor.getString(0).equals("1");
        cursor.close();
        return value;
    }

    public int getAdsClickCount() {
        Cursor cursor = database.rawQuery("SELECT ads_click_count FROM ad_unit WHERE ad_id = ?", new String[]{"1"});
        cursor.moveToFirst();
        // getInt reads the column as an int, whatever type it is stored as.
        int value = cursor.getInt(0);
        cursor.close();
        return value;
    }

    public String getDeveloperName() {
        Cursor cursor = database.rawQuery("SELECT developer_name FROM more_info WHERE info_id=?", new String[]{"1"});
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }

    /**
     * developer_Status here and developer_status in updateMoreInfo name one column, because SQLite
     * column names ignore case.
     */
    public String getDeveloperStatus() {
        Cursor cursor = database.rawQuery("SELECT developer_Status FROM more_info WHERE info_id=?", new String[]{"1"});
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }

    public String getAdsAppExtra() {
        Cursor cursor = database.rawQuery("SELECT ads_app_extra FROM more_info WHERE info_id=?", new String[]{"1"});
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }

    /**
     * Overwrites the ad_unit row with ad_id "1" using all 31 values from the record. If anything
     * in that attempt throws, for example because the table lacks a column, the catch retries with
     * only the first 12 values. The admob_* and fb_* columns and ads_click_count are then still
     * saved, and the remaining columns keep their old values.
     */
    public void updateAdUnit(AdUnitRecord adUnitRecord) {
        try {
            ContentValues values = new ContentValues();
            values.put("admob_status", adUnitRecord.getAdmobStatus());
            values.put("fb_status", adUnitRecord.getFbStatus());
            values.put("ads_click_count", adUnitRecord.getAdsClickCount());
            values.put("admob_app_id", adUnitRecord.getAdmobAppId());
            values.put("admob_banner", adUnitRecord.getAdmobBanner());
            values.put("admob_interstitial", adUnitRecord.getAdmobInterstitial());
            values.put("admob_native", adUnitRecord.getAdmobNative());
            values.put("admob_reward", adUnitRecord.getAdmobReward());
            values.put("fb_banner", adUnitRecord.getFbBanner());
            values.put("fb_interstitial", adUnitRecord.getFbInterstitial());
            values.put("fb_native", adUnitRecord.getFbNative());
            values.put("fb_reward", adUnitRecord.getFbReward());
            values.put("admob_app_open", adUnitRecord.getAdmobAppOpen());
            values.put("admob_rewarded_interstitial", adUnitRecord.getAdmobRewardedInterstitial());
            values.put("startapp_status", adUnitRecord.getStartappStatus());
            values.put("startapp_ads_id", adUnitRecord.getStartappAdsId());
            values.put("ironsource_status", adUnitRecord.getIronsourceStatus());
            values.put("ironsource_ads_id", adUnitRecord.getIronsourceAdsId());
            values.put("unity_status", adUnitRecord.getUnityStatus());
            values.put("unity_ads_id", adUnitRecord.getUnityAdsId());
            values.put("force_update", adUnitRecord.getForceUpdate());
            values.put("extra_1", adUnitRecord.getExtra1());
            values.put("extra_2", adUnitRecord.getExtra2());
            values.put("extra_3", adUnitRecord.getExtra3());
            values.put("extra_4", adUnitRecord.getExtra4());
            values.put("extra_5", adUnitRecord.getExtra5());
            values.put("extra_6", adUnitRecord.getExtra6());
            values.put("extra_7", adUnitRecord.getExtra7());
            values.put("extra_8", adUnitRecord.getExtra8());
            values.put("extra_9", adUnitRecord.getExtra9());
            values.put("extra_10", adUnitRecord.getExtra10());
            // Only this row is targeted; if it does not exist, nothing is written and no error is
            // raised.
            database.update("ad_unit", values, "ad_id=?", new String[]{"1"});
        } catch (Exception e) {
            // Fallback: the same first 12 puts in the same order, stopping at fb_reward.
            ContentValues values = new ContentValues();
            values.put("admob_status", adUnitRecord.getAdmobStatus());
            values.put("fb_status", adUnitRecord.getFbStatus());
            values.put("ads_click_count", adUnitRecord.getAdsClickCount());
            values.put("admob_app_id", adUnitRecord.getAdmobAppId());
            values.put("admob_banner", adUnitRecord.getAdmobBanner());
            values.put("admob_interstitial", adUnitRecord.getAdmobInterstitial());
            values.put("admob_native", adUnitRecord.getAdmobNative());
            values.put("admob_reward", adUnitRecord.getAdmobReward());
            values.put("fb_banner", adUnitRecord.getFbBanner());
            values.put("fb_interstitial", adUnitRecord.getFbInterstitial());
            values.put("fb_native", adUnitRecord.getFbNative());
            values.put("fb_reward", adUnitRecord.getFbReward());
            database.update("ad_unit", values, "ad_id=?", new String[]{"1"});
        }
    }

    /**
     * Overwrites nine columns of the more_info row with info_id "1"; the welcome_message written
     * here is what getBreakingNews reads.
     */
    public void updateMoreInfo(MoreInfoRecord moreInfoRecord) {
        ContentValues values = new ContentValues();
        values.put("developer_name", moreInfoRecord.getDeveloperName());
        values.put("developer_status", moreInfoRecord.getDeveloperStatus());
        values.put("welcome_message", moreInfoRecord.getWelcomeMessage());
        values.put("info_extra", moreInfoRecord.getInfoExtra());
        values.put("info_demo", moreInfoRecord.getInfoDemo());
        values.put("ads_app_name", moreInfoRecord.getAdsAppName());
        values.put("ads_app_link", moreInfoRecord.getAdsAppLink());
        values.put("ads_app_description", moreInfoRecord.getAdsAppDescription());
        values.put("ads_app_extra", moreInfoRecord.getAdsAppExtra());
        database.update("more_info", values, "info_id=?", new String[]{"1"});
    }

    public boolean isStartAppEnabled() {
        Cursor cursor = database.rawQuery("SELECT startapp_status FROM ad_unit WHERE ad_id = ?", new String[]{"1"});
        cursor.moveToFirst();
        boolean value = cursor.getString(0).equals("1");
        cursor.close();
        return value;
    }

    /**
     * Like the other id getters, this returns null for a NULL column, so callers must handle a
     * missing id.
     */
    public String getStartAppAdsId() {
        Cursor cursor = database.rawQuery("SELECT startapp_ads_id FROM ad_unit WHERE ad_id = ?", new String[]{"1"});
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }

    public boolean isIronSourceEnabled() {
        Cursor cursor = database.rawQuery("SELECT ironsource_status FROM ad_unit WHERE ad_id = ?", new String[]{"1"});
        cursor.moveToFirst();
        boolean value = cursor.getString(0).equals("1");
        cursor.close();
        return value;
    }

    public boolean isUnityEnabled() {
        Cursor cursor = database.rawQuery("SELECT unity_status FROM ad_unit WHERE ad_id = ?", new String[]{"1"});
        cursor.moveToFirst();
        boolean value = cursor.getString(0).equals("1");
        cursor.close();
        return value;
    }

    /** The ticker text on the home screens: more_info's welcome_message. */
    public String getBreakingNews() {
        Cursor cursor = database.rawQuery("SELECT welcome_message FROM more_info WHERE info_id=?", new String[]{"1"});
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }

    /** True when any ad network is switched on ("1") in the ad_unit row. */
    public boolean isAdsEnabled() {
        // Short-circuits, so it stops querying at the first enabled network. With admob_status "0"
        // and fb_status "1" it runs two queries and returns true; with all five off it runs five
        // queries and returns false.
        return isAdmobEnabled() || isFbEnabled() || isStartAppEnabled() || isIronSourceEnabled() || isUnityEnabled();
    }

    /**
     * Set only by the second constructor; the Context constructor leaves both of these null.
     */
    public AdCache helperCache;
    public AdObserver observers;

    /**
     * Builds an instance with no helper, so open() on it throws; it only carries the cache and the
     * observer for removeObserver.
     */
    public AdDatabase(final AdCache cache, final AdObserver observers) {
        this.helperCache = cache;
        this.observers = observers;
    }


    @Override
    public final void removeObserver(final AdEvent event) {
        // Removes this instance's observer from the shared listener collection while holding the
        // cache's lock, so the removal cannot interleave with other code that takes the same lock.
        // The event argument is not used.
        synchronized (helperCache.lock) {
            helperCache.listeners.remove(observers);
        }
    }
}
