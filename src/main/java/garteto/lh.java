package garteto;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** The banner's custom tab under its short names: a_3 = the intent, a = launchUrl; a is its builder. */
public final class lh {
    public final Intent a_3;

    public lh(Intent intent) {
        this.a_3 = intent;
    }

    // launchUrl
    public final void a(Context context, Uri url) {
        new CustomTabsIntent(a_3).launchUrl(context, url);
    }

    /** d = setToolbarColor, a = share item, c = show the title, b = build. */
    public static final class a {
        public final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        public final a d(int color) {
            builder.setToolbarColor(color);
            return this;
        }

        public final a a() {
            builder.addDefaultShareMenuItem();
            return this;
        }

        public final a c() {
            builder.setShowTitle();
            return this;
        }

        public final lh b() {
            return new lh(builder.build().intent);
        }
    }
}
