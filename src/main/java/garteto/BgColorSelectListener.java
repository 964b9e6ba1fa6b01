/*
 * Saves a picked colour as the background setting, in memory and in prefs, then refreshes the
 * screen's preview.
 */
package garteto;

import kotlin.sequences.SettingActivity;

/** Keeps the picked background colour in the settings (BG_COLOR). */
public final class BgColorSelectListener implements ColorPickerDialog.OnColorSelectedListener {
    public final SettingActivity activity;

    public BgColorSelectListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorSelected(int colorResId) {
        // Stored as a decimal string, the form AppSettings reads back for BG_COLOR.
        activity.app.bgColor = String.valueOf(colorResId);
        activity.app.preferences.edit().putString("BG_COLOR", activity.app.bgColor).apply();
        activity.updateBgColorPreview();
    }
}
