/*
 * Stores a picked colour resource id as text, both on the app object and under the TEXT_COLOR
 * preference, then refreshes the settings screen's text colour preview.
 */
package garteto;

import kotlin.sequences.SettingActivity;

/** Keeps the picked text colour in the settings (TEXT_COLOR). */
public final class TextColorSelectListener implements ColorPickerDialog.OnColorSelectedListener {
    public final SettingActivity activity;

    public TextColorSelectListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorSelected(int colorResId) {
        // The int id is kept as its decimal text, which is the form the string preference holds.
        activity.app.textColor = String.valueOf(colorResId);
        activity.app.preferences.edit().putString("TEXT_COLOR", activity.app.textColor).apply();
        activity.updateTextColorPreview();
    }
}
