package garteto;

import android.net.Uri;

/** Web store link that searches the publisher named in the database (more_info.developer_name). */
public final class MarketUriHelper {
    public static Uri buildSearchUri(AdDatabase database, StringBuilder prefix) {
        return Uri.parse(prefix.append(database.getDeveloperName()).toString());
    }
}
