package garteto;

import android.app.Application;
import android.content.SharedPreferences;

import da.fire.service.R;

/**
 * The app's settings, kept in the prefs file "PREF" and loaded at start: theme, colours (colour
 * resource ids as decimal strings), font sizes, the list language ("ENGLISH" or "BANGLA", key
 * ITEM_VIEW_TYPE) and whether the database has been downloaded. The screens reach it as appSettings,
 * app, t, context, appContext or settings, and call its getters under several names.
 */
public class AppSettings extends Application {
    public SharedPreferences preferences;
    public String appTheme;
    public String themePrimaryColor;
    public String itemViewType;
    public String bgColor;
    public String textColor;
    public int fontSize;
    public int contentFontSize;
    public boolean databaseReady;
    // The running app, for code that is handed no Context (the API client, the zip extractor).
    public static AppSettings instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences("PREF", 0);
        appTheme = preferences.getString("APP_THEME", String.valueOf(R.style.AppTheme_Green));
        themePrimaryColor = preferences.getString("THEME_PRIMARY_COLOR", String.valueOf(R.color.colorPrimaryGreen));
        itemViewType = preferences.getString("ITEM_VIEW_TYPE", "ENGLISH");
        bgColor = preferences.getString("BG_COLOR", String.valueOf(R.color.colorPrimaryIndigo));
        textColor = preferences.getString("TEXT_COLOR", String.valueOf(R.color.white));
        fontSize = preferences.getInt("FONT_SIZE", 16);
        contentFontSize = preferences.getInt("CONTENT_FONT_SIZE", 16);
        databaseReady = preferences.getBoolean("DATABASE_READY", false);
    }

    // Whether database.db has been downloaded and unpacked; the lists load only then.
    public final boolean isDatabaseReady() {
        return databaseReady;
    }

    public final boolean isReady() {
        return databaseReady;
    }

    public final boolean isLoadEnabled() {
        return databaseReady;
    }

    public final void setDatabaseReady(boolean ready) {
        databaseReady = ready;
        preferences.edit().putBoolean("DATABASE_READY", ready).apply();
    }

    // The list language, "ENGLISH" or "BANGLA".
    public final String getItemViewType() {
        return itemViewType;
    }

    public final void setItemViewType(String type) {
        itemViewType = type;
        preferences.edit().putString("ITEM_VIEW_TYPE", type).apply();
    }

    public final String getLanguage() {
        return itemViewType;
    }

    public final void setLanguage(String language) {
        setItemViewType(language);
    }

    public final String getItemStyle() {
        return itemViewType;
    }

    public final String getLayoutType() {
        return itemViewType;
    }

    public final String getLayoutMode() {
        return itemViewType;
    }

    public final String getBgColor() {
        return bgColor;
    }

    public final String getBackgroundColor() {
        return bgColor;
    }

    public final String getBackgroundColorRes() {
        return bgColor;
    }

    public final String getBackgroundColorId() {
        return bgColor;
    }

    public final String getColor() {
        return bgColor;
    }

    // Ad rows of the grid mode sit on the background colour.
    public final String getGridColor() {
        return bgColor;
    }

    public final String getTextColor() {
        return textColor;
    }

    public final String getThemePrimaryColor() {
        return themePrimaryColor;
    }

    // Headers, dividers and buttons take the theme's primary colour.
    public final String getHeaderColor() {
        return themePrimaryColor;
    }

    public final String getNavHeaderColor() {
        return themePrimaryColor;
    }

    public final String getDividerColor() {
        return themePrimaryColor;
    }

    public final String getButtonColor() {
        return themePrimaryColor;
    }

    public final int getFontSize() {
        return fontSize;
    }

    public final int getTextSize() {
        return fontSize;
    }

    public final int getContentFontSize() {
        return contentFontSize;
    }
}
