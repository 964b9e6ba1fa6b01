/*
 * Backs a RecyclerView for one category level. Positions below rows.size() come from rows, which
 * holds category items with AdMob and Facebook native ads mixed in; positions from there on index
 * categoryItems. getItemViewType picks the type, onCreateViewHolder inflates a matching layout and
 * onBindViewHolder fills it. Subclasses supply open, which handles a category tap, and app, which
 * maps a more_apps item to title, icon, link and link type.
 */
package garteto;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

import da.fire.service.R;

/**
 * Rows of a category level: its categories with native ads mixed in, then the more_apps rows. A tap
 * on a category opens what lies under it; a tap on a more_apps row opens that app's link.
 */
public abstract class LevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<Object> rows;
    /**
     * The more_apps rows, shown after every entry of rows; empty until a screen fills it.
     */
    public ArrayList<CategoryItem> categoryItems = new ArrayList<>();
    public String mode;
    /**
     * A value of zero or less leaves the row layout's own text size; only a positive value
     * overrides it.
     */
    public float textSize;

    public LevelAdapter(Context context, ArrayList<Object> rows, String mode) {
        this.context = context;
        this.rows = rows;
        this.mode = mode;
    }

    /** Opens the next level or the contact list under the tapped category. */
    public abstract void open(String id, String title);

    /** A more_apps row's title, Base64 icon, link and link type, from the fields its screen set. */
    public abstract String[] app(CategoryItem item);

    /** Holder of a category or more_apps row. */
    public static final class RowHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;

        public RowHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            image = view.findViewById(R.id.image);
        }
    }

    /** 1 for an AdMob ad, 2 for a Facebook ad, 3 for a more_apps row, 0 for a category. */
    @Override
    public int getItemViewType(int position) {
        // Positions past rows index categoryItems, so this check comes first; e.g. with 5 rows and
        // 2 app items, positions 5 and 6 are type 3.
        if (position >= rows.size()) {
            return 3;
        }
        if (rows.get(position) instanceof NativeAd) {
            return 1;
        }
        return rows.get(position) instanceof com.facebook.ads.NativeAd ? 2 : 0;
    }

    @Override
    public int getItemCount() {
        // E.g. 5 rows plus 2 app items gives 7 positions.
        return rows.size() + categoryItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new UnifiedAdViewHolder(ViewInflater.inflate(parent, R.layout.ad_unified, parent, false));
        }
        if (viewType == 2) {
            return new AdViewHolder(ViewInflater.inflate(parent, R.layout.facebook_native_ad_row, parent, false));
        }
        // Types 0 and 3 share the category_row layout and RowHolder.
        return new RowHolder(ViewInflater.inflate(parent, R.layout.category_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 1) {
            NativeAd ad = (NativeAd) rows.get(position);
            NativeAdView adView = ((UnifiedAdViewHolder) holder).adView;
            ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
            ((TextView) adView.getBodyView()).setText(ad.getBody());
            adView.setNativeAd(ad);
        } else if (type == 2) {
            com.facebook.ads.NativeAd ad = (com.facebook.ads.NativeAd) rows.get(position);
            // A recycled holder may still show an earlier ad, so the ad's registration is dropped
            // and the layout emptied before a fresh row is inflated into it.
            ad.unregisterView();
            com.facebook.ads.NativeAdLayout adLayout = ((AdViewHolder) holder).adLayout;
            adLayout.removeAllViews();
            LinearLayout row = (LinearLayout) ViewInflater.inflate(adLayout, R.layout.fb_native_ad_row_layout, adLayout, false);
            adLayout.addView(row);
            TextView title = row.findViewById(R.id.native_ad_title);
            title.setText(ad.getAdvertiserName());
            ((TextView) row.findViewById(R.id.native_ad_body)).setText(ad.getAdBodyText());
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(title);
            // Only the title is passed as clickable; the icon view goes in as the MediaView.
            ad.registerViewForInteraction(row, (com.facebook.ads.MediaView) row.findViewById(R.id.native_ad_icon), clickableViews);
        } else {
            RowHolder rowHolder = (RowHolder) holder;
            if (textSize > 0) {
                rowHolder.title.setTextSize(textSize);
            }
            if (type == 0) {
                final ContentItem item = (ContentItem) rows.get(position);
                // Any mode other than "ENGLISH" shows the Bangla title, and the chosen title is
                // also what open receives.
                final String title = mode.equals("ENGLISH") ? item.titleEnglish : item.titleBangla;
                // Titles may carry HTML markup, which is rendered rather than shown raw.
                rowHolder.title.setText(Html.fromHtml(title));
                rowHolder.image.setImageResource(R.drawable.ic_launcherss);
                rowHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        open(item.id, title);
                    }
                });
            } else {
                // Offset into categoryItems: with 5 rows, position 6 reads categoryItems.get(1).
                final String[] app = app(categoryItems.get(position - rows.size()));
                rowHolder.title.setText(app[0]);
                // A null icon decodes to an empty array; decodeByteArray then returns null and the
                // image is cleared.
                byte[] icon = Base64.decode(app[1] == null ? "" : app[1], Base64.DEFAULT);
                rowHolder.image.setImageBitmap(BitmapFactory.decodeByteArray(icon, 0, icon.length));
                rowHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Link type "1" searches the publisher's apps, "2" opens a package's store
                        // page, any other opens the link itself.
                        String link = "2".equals(app[3]) ? "market://details?id=" + app[2] : app[2];
                        if ("1".equals(app[3])) {
                            link = "market://search?q=pub:" + AdDatabase.getInstance(context).getDeveloperName();
                        }
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    }
                });
            }
        }
    }
}
