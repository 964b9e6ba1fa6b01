package garteto;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/** A browser "custom tab": a VIEW intent with the custom-tab extras that a browser reads. */
public final class CustomTabsIntent {
    public final Intent intent;

    public CustomTabsIntent(Intent intent) {
        this.intent = intent;
    }

    /** Opens the link in the browser that the intent names. */
    public final void launchUrl(Context context, Uri url) {
        intent.setData(url);
        context.startActivity(intent);
    }

    /** Collects the options, then builds the intent. */
    public static class Builder {
        public final Intent intent = new Intent(Intent.ACTION_VIEW);

        public Builder() {
            Bundle session = new Bundle();
            BundleUtil.putBinder(session, "android.support.customtabs.extra.SESSION", null);
            intent.putExtras(session);
        }

        public final Builder setToolbarColor(int color) {
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);
            return this;
        }

        /** Adds the browser's share item to the tab's menu. */
        public final Builder addDefaultShareMenuItem() {
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 1);
            return this;
        }

        /** Lets the tab hide its address bar on scroll. */
        public final Builder enableUrlBarHiding() {
            intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);
            return this;
        }

        /** Shows the page title in the tab's toolbar. */
        public final Builder setShowTitle() {
            intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
            return this;
        }

        public final CustomTabsIntent build() {
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            return new CustomTabsIntent(intent);
        }
    }
}
