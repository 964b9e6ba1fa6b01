/*
 * Stores the picked theme style id and primary colour resource id as decimal strings, on the app
 * object and in the preferences, then refreshes the settings screen's theme preview.
 */
package garteto;

import kotlin.sequences.SettingActivity;

/** Keeps the picked theme and its primary colour in the settings (APP_THEME, THEME_PRIMARY_COLOR). */
public final class ThemeSelectListener {
    public final SettingActivity activity;

    public ThemeSelectListener(SettingActivity activity) {
        this.activity = activity;
    }

    public final void onThemeSelected(int theme, int color) {
        activity.app.appTheme = String.valueOf(theme);
        activity.app.themePrimaryColor = String.valueOf(color);
        // Both keys go into one editor, so a single apply writes them together.
        activity.app.preferences.edit().putString("APP_THEME", activity.app.appTheme)
                .putString("THEME_PRIMARY_COLOR", activity.app.themePrimaryColor).apply();
        activity.updateThemePreview();
    }
}
