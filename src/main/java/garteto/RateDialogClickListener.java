/*
 * Handles a click in a dialog whose action comes from column 7 of the current cursor row: "1"
 * opens a store search for the developer, "2" opens an app's store page using the package id in
 * column 5, and "3" opens the URL in column 5 in a custom tab. Store links try the market scheme
 * first and fall back to web URLs when no app handles it.
 */
package garteto;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import da.fire.service.R;

import kotlin.sequences.MainActivity;

public final class RateDialogClickListener implements View.OnClickListener
{
    public final MainActivity activity;
    /**
     * Read at click time rather than at construction, so it must stay open and on the same row
     * until the dialog is clicked.
     */
    public final Cursor cursor;
    public final SharedPreferences.Editor editor;
    public final AlertDialog dialog;
    
    public RateDialogClickListener(final MainActivity activity, final Cursor cursor, final SharedPreferences.Editor editor, final AlertDialog dialog) {
        this.activity = activity;
        this.cursor = cursor;
        this.editor = editor;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View view) {
        // A null value in column 7 makes equals throw NullPointerException before any action runs.
        if (this.cursor.getString(7).equals("1")) {
            try {
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:" + this.activity.databaseHelper.getDeveloperName())));
            }
            catch (ActivityNotFoundException ex) {
                this.activity.startActivity(new Intent("android.intent.action.VIEW", MarketUriHelper.buildSearchUri(this.activity.databaseHelper, HtmlBuilder.create("http://play.google.com/store/search?q="))));
            }
        }
        else if (this.cursor.getString(7).equals("2")) {
            try {
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.cursor.getString(5))));
            }
            catch (ActivityNotFoundException ex2) {
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(HtmlBuilder.create("http://play.google.com/store/apps/details?id=").append(this.cursor.getString(5)).toString())));
            }
        }
        else if (this.cursor.getString(7).equals("3")) {
            // Builder styled with the dark green primary color and a default share menu item.
            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextColors.getColor(this.activity.getApplication(), R.color.colorPrimaryDarkGreen));
            builder.addDefaultShareMenuItem();
            final Intent intent = new Intent("android.intent.action.VIEW");
            final CustomTabColorParams colorParams = new CustomTabColorParams();
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                final Bundle sessionBundle = new Bundle();
                BundleUtil.putBinder(sessionBundle, "android.support.customtabs.extra.SESSION", null);
                intent.putExtras(sessionBundle);
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            final Integer toolbarColor = colorParams.toolbarColor;
            final Bundle colorBundle = new Bundle();
            if (toolbarColor != null) {
                colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
            }
            intent.putExtras(colorBundle);
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
            new CustomTabsIntent(intent).intent.setData(Uri.parse(this.cursor.getString(5)));
            builder.setShowTitle();
            final CustomTabsIntent customTab = builder.build();
            // The custom tab is pinned to Chrome only when it is installed; otherwise a plain VIEW
            // intent lets the system pick a handler.
            if (this.activity.isPackageInstalled("com.android.chrome")) {
                customTab.intent.setPackage("com.android.chrome");
                customTab.launchUrl(this.activity, Uri.parse(this.cursor.getString(5)));
            }
            else {
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.cursor.getString(5))));
            }
        }
        // Runs for every value, including unknown ones, so the home's launch counter is reset to
        // zero and the dialog closes.
        this.editor.putInt("counter", 0);
        this.editor.apply();
        this.dialog.dismiss();
    }
}
