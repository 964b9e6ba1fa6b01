/*
 * Builds a colour picker entirely in code: a vertical root holds one horizontal row of round
 * swatches, one for each COLORS entry, with a Cancel button under the row. The swatches are
 * painted with the resolved ARGB colour, but a tap reports the colour's resource id to the
 * listener and then closes the dialog.
 */
package garteto;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import da.fire.service.R;

/** The palette of colours one can pick; a tap hands the colour's resource id on and closes. */
public final class ColorPickerDialog extends Dialog {
    /**
     * The array order sets the swatch order from left to right; each added id adds one more swatch
     * to the single horizontal row, which does not wrap.
     */
    public static final int[] COLORS = {R.color.colorPrimaryIndigo, R.color.colorPrimaryGreen, R.color.colorPrimaryRed,
            R.color.colorPrimaryBlue, R.color.colorPrimaryTeal, R.color.colorPrimaryOrange, R.color.colorPrimaryPurple,
            R.color.colorLightGrey, R.color.white, R.color.black};
    public final LinearLayout swatches;

    public ColorPickerDialog(Context context, final OnColorSelectedListener listener) {
        super(context);
        setTitle("Select Colour");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        swatches = new LinearLayout(context);
        root.addView(swatches);
        for (final int color : COLORS) {
            View swatch = swatch(context, context.getResources().getColor(color));
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the resource id captured by the loop variable, not an ARGB value, so
                    // the listener has to resolve it with getColor itself.
                    listener.onColorSelected(color);
                    // Runs after the listener has been notified, so the listener sees the dialog
                    // while it is still showing.
                    dismiss();
                }
            });
            swatches.addView(swatch);
        }
        // Added after the loop, so the button sits below the swatch row in the vertical root.
        root.addView(cancelButton(this));
        setContentView(root);
    }

    // A round swatch of the colour.
    public static View swatch(Context context, int argb) {
        ShapeDrawable oval = new ShapeDrawable(new OvalShape());
        oval.getPaint().setColor(argb);
        View view = new View(context);
        view.setBackground(oval);
        // Converts 36 dp to pixels; for example, at a density of 3.0 this gives 108 px, and the
        // int cast drops any fraction.
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        // These margins are raw pixels and are not scaled by density, unlike the size.
        params.setMargins(4, 4, 4, 4);
        view.setLayoutParams(params);
        return view;
    }

    // Closes the picker without a choice.
    public static Button cancelButton(final Dialog dialog) {
        Button cancel = new Button(dialog.getContext());
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return cancel;
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int colorResId);
    }
}
