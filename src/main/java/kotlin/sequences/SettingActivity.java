/*
 * Shows and edits the appearance settings held on the inherited app object: theme, background
 * color, text color, list or grid item view type, and two font sizes. Each color button is painted
 * as a filled oval in the current color. Each seek bar's thumb is drawn from an off-screen layout
 * that shows the current size. Font sizes are saved to preferences when a seek bar is released,
 * and the view type is saved on every radio change. Button clicks go through onClick to picker
 * dialogs, a clear-data confirmation, or ResetSettingsTask, which clears the stored keys, restores
 * default fields in the background and then refreshes every widget on the UI thread.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.Toolbar;

import da.fire.service.R;

import garteto.AdDatabase;
import garteto.ClearDataCancelListener;
import garteto.ClearDataConfirmListener;
import garteto.ColorPickerDialog;
import garteto.BgColorSelectListener;
import garteto.TextColorSelectListener;
import garteto.ThemeSelectListener;
import garteto.ThemePickerDialog;

/**
 * Buttons register this activity as their click listener, so each registered id needs a case in
 * onClick.
 */
public class SettingActivity extends BaseActivity {

    public Button themeButton, bgColorButton, textColorButton;
    public RadioGroup viewTypeGroup;
    public RadioButton listTypeButton, gridTypeButton;
    public AdDatabase dbHelper;
    /**
     * The two size bars share one scale: progress 0 to 20 stands for sizes 10 to 30.
     */
    public SeekBar fontSizeSeekBar, contentSizeSeekBar;
    /**
     * Each bar has its own inflated thumb view, which is redrawn into a new bitmap on every
     * progress change.
     */
    public View fontThumbView, contentThumbView;
    public TextView fontSizeText, contentFontSizeText;

    // Renders the thumb layout with the given value into a drawable for the seek bar.
    public static BitmapDrawable makeThumbDrawable(View fontThumbView, int progress) {
        ((TextView) fontThumbView.findViewById(R.id.tvProgress)).setText(progress + "");
        // measure(0, 0) passes unspecified specs, so the view takes its natural size for the new
        // text. layout must come before draw, or the view draws at zero size.
        fontThumbView.measure(0, 0);
        // The bitmap matches the measured size exactly, and ARGB_8888 keeps the transparent parts
        // of the thumb.
        Bitmap b = Bitmap.createBitmap(fontThumbView.getMeasuredWidth(), fontThumbView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        fontThumbView.layout(0, 0, fontThumbView.getMeasuredWidth(), fontThumbView.getMeasuredHeight());
        fontThumbView.draw(c);
        return new BitmapDrawable(b);
    }

    public final void updateBgColorPreview() {
        ShapeDrawable d = new ShapeDrawable(new OvalShape());
        d.setBounds(50, 50, 50, 50);
        d.getPaint().setStyle(Paint.Style.FILL);
        // Colors are stored as resource ids in decimal string form, the same form
        // ResetSettingsTask writes. They are parsed back to int and resolved, so a non-numeric
        // stored value throws NumberFormatException.
        d.getPaint().setColor(getResources().getColor(Integer.parseInt(app.getBgColor())));
        bgColorButton.setBackground(d);
    }

    public final void updateTextColorPreview() {
        ShapeDrawable d = new ShapeDrawable(new OvalShape());
        d.setBounds(50, 50, 50, 50);
        d.getPaint().setStyle(Paint.Style.FILL);
        d.getPaint().setStrokeWidth(1.0f);
        d.getPaint().setColor(getResources().getColor(Integer.parseInt(app.getTextColor())));
        textColorButton.setBackground(d);
    }

    public final void updateThemePreview() {
        ShapeDrawable d = new ShapeDrawable(new OvalShape());
        d.setBounds(50, 50, 50, 50);
        d.getPaint().setStyle(Paint.Style.FILL);
        // The theme preview paints the theme's primary color, not the theme style itself.
        d.getPaint().setColor(getResources().getColor(Integer.parseInt(app.getThemePrimaryColor())));
        themeButton.setBackground(d);
    }

    @Override
    public final void onBackPressed() {
        // Back opens MainActivity instead of finishing. CLEAR_TOP closes this activity and
        // everything else above MainActivity when MainActivity is already in the task.
        Intent m = new Intent(SettingActivity.this, MainActivity.class);
        m.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(m);
        // The left-to-right slide reverses the right-to-left slide used for forward navigation in
        // this app.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar up arrow takes the same path as the back key.
        onBackPressed();
        return true;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        String title = getString(R.string.setting);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }

        dbHelper = AdDatabase.getInstance(this);
        // The database is opened before any query runs on it.
        dbHelper.open();

        Cursor cursor = dbHelper.database
                .rawQuery("SELECT fb_reward FROM ad_unit WHERE ad_id = ?", new String[]{"1"});
        cursor.moveToFirst();
        String reward = cursor.getString(0);
        cursor.close();
        if ((reward.length() > 0)) {
            Cursor data = dbHelper.database
                    .rawQuery("SELECT fb_reward FROM ad_unit WHERE ad_id = ?", new String[]{"1"});
            data.moveToFirst();
            String strings = data.getString(0).toString();
            data.close();
        }

        themeButton = (Button) findViewById(R.id.selectTheme);
        themeButton.setOnClickListener(this);
        bgColorButton = (Button) findViewById(R.id.selectBgColor);
        bgColorButton.setOnClickListener(this);
        textColorButton = (Button) findViewById(R.id.selectTextColor);
        textColorButton.setOnClickListener(this);
        Button clearCatches = (Button) findViewById(R.id.ClearCaches);
        clearCatches.setOnClickListener(this);
        viewTypeGroup = (RadioGroup) findViewById(R.id.mainViewType);
        listTypeButton = (RadioButton) findViewById(R.id.typeList);
        gridTypeButton = (RadioButton) findViewById(R.id.typeGrid);
        Button resetSetting = (Button) findViewById(R.id.resetSetting);
        resetSetting.setOnClickListener(this);

        ((TextView) findViewById(R.id.fontMin)).setText("10");
        ((TextView) findViewById(R.id.fontMax)).setText("30");
        ((TextView) findViewById(R.id.contentFontMin)).setText("10");
        ((TextView) findViewById(R.id.contentFontMax)).setText("30");
        fontSizeSeekBar = findViewById(R.id.seekFontSize);
        // This max pairs with the 10 and 30 labels above and the +10 offsets used throughout;
        // change all of them together.
        fontSizeSeekBar.setMax(20);
        // The thumb layout is inflated without a parent. It is never attached to the screen, only
        // measured and drawn off-screen.
        fontThumbView = LayoutInflater.from(this).inflate(R.layout.layout_seekbar_thumb, null, false);

        contentSizeSeekBar = findViewById(R.id.seekContentSize);
        contentSizeSeekBar.setMax(20);
        contentThumbView = LayoutInflater.from(this).inflate(R.layout.layout_seekbar_thumb, null, false);

        fontSizeText = ((TextView) findViewById(R.id.tvFontSize));
        contentFontSizeText = ((TextView) findViewById(R.id.contentFontSize));

        // The previews need the buttons looked up above, so these calls must stay after the
        // findViewById calls.
        updateThemePreview();
        updateBgColorPreview();
        updateTextColorPreview();

        // Seek bars run from 0 to 20 and map to font sizes 10 to 30.
        fontSizeSeekBar.setProgress(app.getFontSize() - 10);
        // A stored size of 16 gives progress 6 and a thumb showing 16. A stored 35 would give
        // progress 25, which SeekBar clamps to 20, while the label still shows 35.
        fontSizeSeekBar.setThumb(makeThumbDrawable(fontThumbView, app.getFontSize()));
        fontSizeText.setText(app.getFontSize() + "");

        contentSizeSeekBar.setProgress(app.getContentFontSize() - 10);
        contentSizeSeekBar.setThumb(makeThumbDrawable(contentThumbView, app.getContentFontSize()));
        contentFontSizeText.setText(app.getContentFontSize() + "");

        // The list button matches "ENGLISH" and every other value selects grid. The radio listener
        // is attached only later, so this initial check writes nothing back.
        if (app.getItemViewType().equals("ENGLISH")) {
            listTypeButton.setChecked(true);
        } else {
            gridTypeButton.setChecked(true);
        }

        fontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires for programmatic changes too, since fromUser is ignored, so the
                // reset's setProgress also redraws the thumb and label.
                seekBar.setThumb(makeThumbDrawable(fontThumbView, progress + 10));
                fontSizeText.setText((progress + 10) + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only releasing a touch saves the size; progress set by code, as in the reset,
                // changes the display but writes nothing. For example, progress 8 saves 18.
                app.fontSize = 10 + seekBar.getProgress();
                final SharedPreferences.Editor editor = app.preferences.edit();
                // FONT_SIZE is the same key that ResetSettingsTask removes. apply saves
                // asynchronously.
                editor.putInt("FONT_SIZE", app.fontSize);
                editor.apply();
            }
        });

        contentSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBar.setThumb(makeThumbDrawable(contentThumbView, progress + 10));
                contentFontSizeText.setText((progress + 10) + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same rule as the font bar: progress 4 saves a content size of 14 under
                // CONTENT_FONT_SIZE, the key the reset removes.
                app.contentFontSize = 10 + seekBar.getProgress();
                final SharedPreferences.Editor editor = app.preferences.edit();
                editor.putInt("CONTENT_FONT_SIZE", app.contentFontSize);
                editor.apply();
            }
        });

        viewTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any id other than the list button, including -1 when the checks are cleared,
                // stores "BANGLA". The reset's setChecked also fires this listener.
                if (checkedId == R.id.typeList) {
                    // These two strings are the values compared here and in
                    // SingleContentDisplayActivity.displayContent.
                    app.setItemViewType("ENGLISH");
                } else {
                    app.setItemViewType("BANGLA");
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectTheme:
                // The dialogs cannot be canceled, so they close only through their own controls.
                // Each listener receives this activity.
                final Dialog d = new ThemePickerDialog(this, new ThemeSelectListener(this));
                d.setCancelable(false);
                d.show();
                break;
            case R.id.selectBgColor:
                final Dialog colorDialog = new ColorPickerDialog(this, new BgColorSelectListener(this));
                colorDialog.setCancelable(false);
                colorDialog.show();
                break;
            case R.id.selectTextColor:
                final Dialog colorDialogNew = new ColorPickerDialog(this, new TextColorSelectListener(this));
                colorDialogNew.setCancelable(false);
                colorDialogNew.show();
                break;
            case R.id.resetSetting:
                // The empty argument is ignored by doInBackground.
                new ResetSettingsTask().execute("");
                break;
            case R.id.ClearCaches:
                // This confirmation can be dismissed with back. Deletion happens only through
                // ClearDataConfirmListener, which receives this activity.
                new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                        .setTitle("Clear Apps Data")
                        .setIcon(R.drawable.ic_launcherss)
                        .setCancelable(true)
                        .setMessage(Html.fromHtml("Are you sure to delete Apps Data?"))
                        .setPositiveButton("Yes", new ClearDataConfirmListener(this))
                        .setNegativeButton("No", new ClearDataCancelListener()).show();
                break;
        }
    }

    /**
     * As an inner class the task holds this activity, which its onPostExecute needs in order to
     * refresh the widgets.
     */
    @SuppressLint("StaticFieldLeak")
    public final class ResetSettingsTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... param) {
            // Removes the stored settings and restores the default values.
            app.getSharedPreferences("PREF", MODE_PRIVATE).edit().remove("APP_THEME").remove("THEME_PRIMARY_COLOR")
                    .remove("ITEM_VIEW_TYPE").remove("BG_COLOR").remove("TEXT_COLOR").remove("FONT_SIZE")
                    .remove("CONTENT_FONT_SIZE").apply();
            // Defaults are stored in the same decimal resource-id string form that the preview
            // methods parse.
            app.appTheme = String.valueOf(R.style.AppTheme_Green);
            app.themePrimaryColor = String.valueOf(R.color.colorPrimaryGreen);
            app.itemViewType = "ENGLISH";
            app.bgColor = String.valueOf(R.color.colorPrimaryIndigo);
            app.textColor = String.valueOf(R.color.white);
            // A default of 16 maps to progress 6 in onPostExecute below.
            app.fontSize = 16;
            app.contentFontSize = 16;
            return true;
        }

        @SuppressLint("SetTextI18n")
        protected void onPostExecute(Boolean result) {
            // This runs on the UI thread after the background reset, so the previews read the
            // default fields just written.
            Toast.makeText(app, "Settings Reset Successful", Toast.LENGTH_SHORT).show();
            updateThemePreview();
            updateBgColorPreview();
            updateTextColorPreview();
            fontSizeSeekBar.setProgress(app.getFontSize() - 10);
            fontSizeText.setText(app.getFontSize() + "");
            contentSizeSeekBar.setProgress(app.getContentFontSize() - 10);
            contentFontSizeText.setText(app.getContentFontSize() + "");
            // The view type was reset to "ENGLISH", so this checks the list button.
            if (app.getItemViewType().equals("ENGLISH")) {
                listTypeButton.setChecked(true);
            } else {
                gridTypeButton.setChecked(true);
            }
        }
    }

}
