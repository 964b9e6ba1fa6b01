/*
 * Builds the dialog in code. A vertical root holds a row of colour swatches, one per theme,
 * followed by a cancel button. Tapping a swatch passes that swatch's theme style id and colour
 * resource id to the ThemeSelectListener and then dismisses the dialog.
 */
package garteto;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import da.fire.service.R;

/** The themes one can pick, each shown by its primary colour; a tap hands the theme on and closes. */
public final class ThemePickerDialog extends Dialog {
    /**
     * THEMES and COLORS are parallel arrays, so entry i of one belongs with entry i of the other.
     * Both must keep the same length and order, because the loop indexes COLORS by THEMES.length.
     */
    public static final int[] THEMES = {R.style.AppTheme_Green, R.style.AppTheme_Indigo, R.style.AppTheme_Red,
            R.style.AppTheme_Blue, R.style.AppTheme_Teal, R.style.AppTheme_Orange, R.style.AppTheme_Purple};
    public static final int[] COLORS = {R.color.colorPrimaryGreen, R.color.colorPrimaryIndigo, R.color.colorPrimaryRed,
            R.color.colorPrimaryBlue, R.color.colorPrimaryTeal, R.color.colorPrimaryOrange, R.color.colorPrimaryPurple};
    public final LinearLayout swatches;

    public ThemePickerDialog(Context context, final ThemeSelectListener listener) {
        super(context);
        setTitle("Select Theme");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        swatches = new LinearLayout(context);
        root.addView(swatches);
        for (int i = 0; i < THEMES.length; i++) {
            final int theme = THEMES[i];
            final int color = COLORS[i];
            // getColor turns the colour resource id into the colour value the swatch paints. The
            // click handler, however, passes on the resource id itself.
            View swatch = ColorPickerDialog.swatch(context, context.getResources().getColor(color));
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onThemeSelected(theme, color);
                    dismiss();
                }
            });
            swatches.addView(swatch);
        }
        root.addView(ColorPickerDialog.cancelButton(this));
        setContentView(root);
    }
}
