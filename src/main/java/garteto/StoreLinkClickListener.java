/*
 * Click handler for a dialog entry backed by a Cursor row, where column 7 selects the kind of link
 * and column 5 gives its target. Type 1 opens a store search for the developer name from the
 * activity's adDatabase, type 2 opens an app details page, and type 3 opens a web link in a Custom
 * Tab. The first two try a market: URI and fall back to an http Play Store URL if no activity can
 * handle it. The dialog is dismissed after every click, including rows whose type matches none of
 * these.
 */
package garteto;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.BaseActivity;

import da.fire.service.R;

public final class StoreLinkClickListener implements View.OnClickListener
{
    public final BaseActivity activity;
    public final Cursor cursor;
    public final Dialog dialog;
    
    public StoreLinkClickListener(final BaseActivity activity, final Cursor cursor, final Dialog dialog) {
        this.activity = activity;
        this.cursor = cursor;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View view) {
        // Columns are read when the click happens, not at construction, so the cursor must still
        // be positioned on this row.
        if (this.cursor.getString(7).equals("1")) {
            try {
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:" + this.activity.adDatabase.getDeveloperName())));
            }
            catch (ActivityNotFoundException ex) {
                // The web search URL is built by MarketUriHelper from the same database.
                final StringBuilder builder = HtmlBuilder.create("http://play.google.com/store/search?q=");
                this.activity.startActivity(new Intent("android.intent.action.VIEW", MarketUriHelper.buildSearchUri(this.activity.adDatabase, builder)));
            }
        }
        else if (this.cursor.getString(7).equals("2")) {
            try {
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.cursor.getString(5))));
            }
            catch (ActivityNotFoundException ex2) {
                // The web fallback for details appends the package name from column 5 to the
                // details URL.
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(HtmlBuilder.create("http://play.google.com/store/apps/details?id=").append(this.cursor.getString(5)).toString())));
            }
        }
        else if (this.cursor.getString(7).equals("3")) {
            // This builder, with the dark green toolbar color and a default share menu item,
            // produces the intent that is launched below.
            final CustomTabsIntent.Builder customTabsBuilder = new CustomTabsIntent.Builder();
            customTabsBuilder.setToolbarColor(ContextColors.getColor(this.activity.getApplication(), R.color.colorPrimaryDarkGreen));
            customTabsBuilder.addDefaultShareMenuItem();
            final Intent intent = new Intent("android.intent.action.VIEW");
            final CustomTabColorParams customTabColorParams = new CustomTabColorParams();
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                final Bundle bundle = new Bundle();
                BundleUtil.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
                intent.putExtras(bundle);
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            final Integer toolbarColor = customTabColorParams.toolbarColor;
            final Bundle bundle2 = new Bundle();
            if (toolbarColor != null) {
                bundle2.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
            }
            intent.putExtras(bundle2);
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
            final CustomTabsIntent customTabsIntent = new CustomTabsIntent(intent);
            customTabsIntent.intent.setData(Uri.parse(this.cursor.getString(5)));
            // setShowTitle is applied before build so that it takes effect on the built intent.
            customTabsBuilder.setShowTitle();
            final CustomTabsIntent tabIntent = customTabsBuilder.build();
            // Chrome is chosen as the package when it is installed. Otherwise the URL goes out as
            // a plain view intent that any browser can handle.
            if (this.activity.isPackageInstalled("com.android.chrome")) {
                tabIntent.intent.setPackage("com.android.chrome");
                tabIntent.launchUrl(this.activity, Uri.parse(this.cursor.getString(5)));
            }
            else {
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.cursor.getString(5))));
            }
        }
        // This runs after every branch unless a launch throws.
        this.dialog.dismiss();
    }
}
