/*
 * Feeds a RecyclerView with the home's categories, native ads between them, and then the more-apps
 * rows. Positions below results.size() come from results and are typed by what they hold. Later
 * positions index items after that size is subtracted, so the list length is the sum of both.
 * getItemViewType picks the type, onCreateViewHolder inflates the layout for it, and
 * onBindViewHolder asks getItemViewType again and fills the row. Taps go through clickListener,
 * which must be a MainActivity.
 */
package garteto;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

import da.fire.service.R;

import kotlin.sequences.MainActivity;

/**
 * The home list: the main categories with native ads between them (the home's own list), then the
 * more-apps rows in items. A tap on a category goes to the home's openItem.
 */
public final class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Compared with "ENGLISH" when a category is bound; any other value shows the Bangla title.
     */
    public String language;
    // SearchResult rows and Google / Facebook native ads.
    public ArrayList<Object> results;
    // The publisher's other apps (more_apps), shown after the categories.
    public ArrayList<CategoryItem> items = new ArrayList<>();
    public ItemActionListener actionListener;
    /**
     * Cast to MainActivity on a tap: categories call its openItem, and apps use its
     * databaseHelper.
     */
    public ItemClickListener clickListener;

    public ResultsAdapter(MainActivity context, String language, ArrayList results, MainActivity actionListener,
                          MainActivity clickListener) {
        this.context = context;
        this.language = language;
        this.results = results;
        this.actionListener = actionListener;
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemViewType(int position) {
        // 0 category, 1 Google ad, 2 Facebook ad, 3 more-apps row.
        if (position >= results.size()) {
            // Every position past the results falls into items; e.g. with 5 results and 2 apps,
            // positions 5 and 6 are type 3.
            return 3;
        } else if (results.get(position) instanceof NativeAd) {
            // The ad checks come before the default, so anything else in results is treated as a
            // SearchResult.
            return 1;
        } else if (results.get(position) instanceof com.facebook.ads.NativeAd) {
            return 2;
        }
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new UnifiedAdViewHolder(ViewInflater.inflate(parent, R.layout.ad_unified, parent, false));
        } else if (viewType == 2) {
            return new AdViewHolder(ViewInflater.inflate(parent, R.layout.facebook_native_ad_row, parent, false));
        }
        // Categories and more-apps rows share RowHolder; only the layout and the three view ids
        // differ.
        RowHolder row = viewType == 3
                ? new RowHolder(ViewInflater.inflate(parent, R.layout.more_application_row, parent, false),
                R.id.appIcon, R.id.appTitle, R.id.appDescription)
                : new RowHolder(ViewInflater.inflate(parent, R.layout.home_category_row, parent, false),
                R.id.categoryImage, R.id.categoryTitle, R.id.categoryDescription);
        // Texts in the settings' colour and size, the second line 4 units smaller.
        AppSettings settings = ((MainActivity) context).appSettings;
        FontHelper.applyFont(settings, context.getResources(), row.title);
        FontHelper.applyFont(settings, context.getResources(), row.description);
        row.title.setTextSize(settings.getTextSize());
        // E.g. a text size setting of 18 gives titles of 18 and descriptions of 14.
        row.description.setTextSize(settings.getTextSize() - 4);
        return row;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is computed again from the position, so it matches the holder that
        // onCreateViewHolder made for it.
        int type = getItemViewType(position);
        if (type == 1) {
            bindAdmobAd((UnifiedAdViewHolder) holder, (NativeAd) results.get(position));
        } else if (type == 2) {
            bindFbAd(context, (AdViewHolder) holder, (com.facebook.ads.NativeAd) results.get(position));
        } else if (type == 3) {
            // Subtracts the results count to get the app's index in items.
            final CategoryItem app = items.get(position - results.size());
            RowHolder row = (RowHolder) holder;
            // The icon is a Base64 string, decoded to bytes and then to a bitmap; bytes that are
            // not an image give a null bitmap and an empty image.
            byte[] icon = Base64.decode(app.getIcon(), Base64.DEFAULT);
            row.image.setImageBitmap(BitmapFactory.decodeByteArray(icon, 0, icon.length));
            row.title.setText(app.getAppTitle());
            row.description.setText(app.getDescription());
            row.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening needs MainActivity's databaseHelper for the developer name that link
                    // type "1" uses.
                    openApp(((MainActivity) clickListener).databaseHelper, app);
                }
            });
        } else {
            final SearchResult result = (SearchResult) results.get(position);
            RowHolder row = (RowHolder) holder;
            // openItem receives the same title the row shows, in the chosen language.
            final String title = language.equals("ENGLISH") ? result.title : result.titleBangla;
            row.title.setText(title);
            row.description.setText(result.description);
            // The visibility is set both ways because holders are reused; a blank or missing
            // description is GONE, so the row shrinks.
            row.description.setVisibility(result.description == null || result.description.trim().equals("") ? View.GONE : View.VISIBLE);
            row.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MainActivity) clickListener).openItem(result.id, title);
                }
            });
        }
    }

    @Override
    public final int getItemCount() {
        // Must match getItemViewType's split at results.size().
        return results.size() + items.size();
    }

    /** Opens a promoted app by its link type: "1" the publisher's apps, "2" its store page, "3" its URL. */
    public final void openApp(AdDatabase database, CategoryItem app) {
        // Tries the Play Store app URIs first; if no activity handles them, the catch retries with
        // web store links.
        try {
            if (app.getLinkType().equals("1")) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + database.getDeveloperName())));
            } else if (app.getLinkType().equals("2")) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName())));
            } else {
                // Any other link type treats the package name field as a complete URI.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getPackageName())));
            }
        } catch (ActivityNotFoundException e) {
            // Type "1" searches the web store by developer name; every other type opens the web
            // details page for the package name. An ActivityNotFoundException from this call
            // reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, app.getLinkType().equals("1")
                    ? MarketUriHelper.buildSearchUri(database, HtmlBuilder.start("http://play.google.com/store/search?q="))
                    : Uri.parse(HtmlBuilder.start("http://play.google.com/store/apps/details?id=").append(app.getPackageName()).toString())));
        }
    }

    /** Fills a Google native ad row and hands the ad its view. */
    public static void bindAdmobAd(UnifiedAdViewHolder holder, NativeAd ad) {
        ((TextView) holder.adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) holder.adView.getBodyView()).setText(ad.getBody());
        // The call to action and media are set only when the ad supplies them; otherwise those
        // views keep whatever they held.
        if (ad.getCallToAction() != null) {
            ((Button) holder.adView.getCallToActionView()).setText(ad.getCallToAction());
        }
        if (ad.getMediaContent() != null) {
            holder.adView.getMediaView().setMediaContent(ad.getMediaContent());
        }
        // Handed over after the assets are filled, which ties the ad to this view.
        holder.adView.setNativeAd(ad);
    }

    /** Fills a Facebook native ad row and registers its clickable views. */
    public static void bindFbAd(Context context, AdViewHolder holder, com.facebook.ads.NativeAd ad) {
        // Holders are recycled, so the ad is detached from any earlier view and the container is
        // emptied before a fresh row is inflated into it.
        ad.unregisterView();
        holder.adLayout.removeAllViews();
        LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fb_native_ad_row_layout, holder.adLayout, false);
        holder.adLayout.addView(adView);
        LinearLayout adChoices = adView.findViewById(R.id.ad_choices_container);
        adChoices.removeAllViews();
        adChoices.addView(new AdOptionsView(context, ad, holder.adLayout), 0);
        MediaView icon = adView.findViewById(R.id.native_ad_icon);
        TextView title = adView.findViewById(R.id.native_ad_title);
        TextView body = adView.findViewById(R.id.native_ad_body);
        Button callToAction = adView.findViewById(R.id.native_ad_call_to_action);
        title.setText(ad.getAdvertiserName());
        body.setText(ad.getAdBodyText());
        ((TextView) adView.findViewById(R.id.native_ad_social_context)).setText(ad.getAdSocialContext());
        ((TextView) adView.findViewById(R.id.native_ad_sponsored_label)).setText(ad.getSponsoredTranslation());
        // INVISIBLE keeps the button's space in the row when the ad has no call to action.
        callToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        callToAction.setText(ad.getAdCallToAction());
        ArrayList<View> clickable = new ArrayList<>();
        clickable.add(title);
        clickable.add(body);
        clickable.add(callToAction);
        // Only the title, body and button are clickable; the icon serves as the media view.
        ad.registerViewForInteraction(adView, icon, clickable);
    }

    /** A row of an image and two texts. */
    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView description;

        /**
         * View ids are passed in so one holder serves both row layouts.
         */
        public RowHolder(View view, int imageId, int titleId, int descriptionId) {
            super(view);
            image = view.findViewById(imageId);
            title = view.findViewById(titleId);
            description = view.findViewById(descriptionId);
        }
    }

    public interface ItemActionListener {
    }

    public interface ItemClickListener {
    }
}
