/*
 * Fills a RecyclerView with a mixed list of content rows, AdMob native ads and Facebook native
 * ads. getItemViewType picks a type from each item's class, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it using the text size, fonts and colors from the
 * hosting FinalContentActivity's settings. In a content row, a tap counts toward a limit read from
 * the activity's database helper and otherwise opens a contact dialog built from a database row.
 * The favorite icon toggles the item's flag in two stores and then rebinds. The context and both
 * listeners are that same activity, which every handler casts back to.
 */
package garteto;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import da.fire.service.R;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.sequences.DismissDialogListener;
import kotlin.sequences.FinalContentActivity;

/**
 * Items are typed Object because the list mixes ContentItem rows with both kinds of NativeAd; the
 * view type tells each method which cast is valid.
 */
public final class FinalContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for resources, database paths and inflation; binding code also casts it to
     * FinalContentActivity to reach its settings, so a Context of any other class would fail those
     * casts.
     */
    public Context context;
    /**
     * Stored as passed, with no copy, so changes the caller makes to this list show up here once a
     * notify method runs; its size is getItemCount's result.
     */
    public ArrayList<Object> items;
    /**
     * The constructor fills this with the activity; the row tap handler casts it back to
     * FinalContentActivity to reach clickCount, dbHelper and settings.
     */
    public ActionListener actionListener;
    /**
     * Also filled with the activity; the favorite icon handler casts it back to reach dbHelper,
     * favoriteDatabase, mainTitle, mainId and the adapter to refresh.
     */
    public ItemClickListener itemClickListener;
    /**
     * Compared against "ENGLISH" to choose English or Bangla header and title text, and against
     * "GRID" to tint AdMob ad backgrounds; any other value gives Bangla text and no grid tint.
     */
    public String layoutMode;

    /**
     * The three activity parameters become context and the two listeners, so FinalContentActivity
     * has to implement both listener interfaces for these assignments to compile.
     */
    public FinalContentAdapter(FinalContentActivity context, ArrayList items, FinalContentActivity actionListener, FinalContentActivity itemClickListener, String layoutMode) {
        this.context = context;
        this.items = items;
        this.actionListener = actionListener;
        this.itemClickListener =itemClickListener;
        this.layoutMode = layoutMode;
    }

    /**
     * Both listener interfaces declare no methods; they serve only as field types through which
     * the activity is stored and later cast back.
     */
    public interface ActionListener {
    }
    public interface ItemClickListener {
    }

    /**
     * Returns 1 for an AdMob NativeAd, 2 for a Facebook NativeAd and 0 for anything else;
     * onCreateViewHolder and onBindViewHolder switch on the same numbers, so all three must change
     * together. For example, a list of ContentItem, AdMob ad, ContentItem gives types 0, 1, 0.
     */
    @Override
    public final int getItemViewType(int position) {
        // The two NativeAd classes share a simple name, so the Facebook one is tested by its full
        // name and the unqualified one is the imported AdMob class.
        if (items.get(position) instanceof NativeAd) {
            return 1;
        }
        if (items.get(position) instanceof com.facebook.ads.NativeAd) {
            return 2;
        }
        // Type 0 items are later cast to ContentItem, so anything that is neither ad type must be
        // a ContentItem or binding throws ClassCastException.
        return 0;
    }

    /**
     * Holder for content rows. Views are looked up once here and reused on every rebind.
     */
    public final class ContentViewHolder extends RecyclerView.ViewHolder {
        /**
         * onBindViewHolder sets visibility in both directions for these views, because a recycled
         * holder keeps whatever state the previous row left.
         */
        public TextView headerView, titleView, descriptionView, demoView, extraView, dataView, statusView;
        public ImageView imageView, favoriteView;
        public View dividerView;

        public ContentViewHolder(View view) {
            super(view);
            headerView = (TextView) view.findViewById(R.id.finalHeader);
            imageView = (ImageView) view.findViewById(R.id.image);
            titleView = view.findViewById(R.id.title);
            descriptionView = (TextView) view.findViewById(R.id.finalDescription);
            demoView = (TextView) view.findViewById(R.id.finalDemo);
            extraView = (TextView) view.findViewById(R.id.finalExtra);
            dataView = (TextView) view.findViewById(R.id.finalData);
            statusView = (TextView) view.findViewById(R.id.finalStatus);

            dividerView = view.findViewById(R.id.divider);
            // The favorite icon gets its own listener below, which makes it clickable, so taps on
            // it are handled there and do not reach the row listener.
            favoriteView = (ImageView) view.findViewById(R.id.favorite);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns -1 (NO_POSITION) while the holder is unbound or
                    // its item is being removed, so taps in that window do nothing instead of
                    // indexing the list with -1.
                    if (getAdapterPosition() >= 0) {
                        ActionListener listener = actionListener;
                        // Only content rows use this holder, so the item at this position is a
                        // ContentItem; its id keys the database lookup below.
                        String id = ((ContentItem) items.get(getAdapterPosition())).id;
                        ContentItem clickedItem = (ContentItem) items.get(getAdapterPosition());
                        // Looks up the clicked item's index; the result is not used
                        for (int i = 0; i < items.size()
                                && (!(items.get(i) instanceof ContentItem) || !((ContentItem) items.get(i)).id.equals(clickedItem.id)); i++) {}
                        // Cast back to the activity to reach its tap counter, database helper and
                        // language setting.
                        FinalContentActivity activity = (FinalContentActivity) listener;
                        // Every n-th tap resets the counter instead of opening the contact menu
                        if (++activity.clickCount == activity.dbHelper.getAdsClickCount()) {
                            activity.clickCount = 0;
                            activity.onClickLimitReached();
                        } else {
                            // The cursor is closed after the if block whether or not a row was
                            // found; with no row, nothing is shown.
                            Cursor cursor = activity.dbHelper.getFinalDataById(id);
                            if (cursor.getCount() > 0) {
                                cursor.moveToFirst();
                                // Column 8 is read when the language setting equals "ENGLISH", and
                                // column 9 otherwise; columns 14 to 17 feed mobile, telephone, fax
                                // and email in that order.
                                String name = activity.settings.getLanguage().equals("ENGLISH") ? cursor.getString(8) : cursor.getString(9);
                                String mobile = cursor.getString(14);
                                String telephone = cursor.getString(15);
                                String fax = cursor.getString(16);
                                String email = cursor.getString(17);
                                // Eight rows in a fixed order, each an icon resource paired with a
                                // label; the first four labels come from TextUtil.concat of a
                                // prefix and a contact value.
                                ArrayList menuItems = new ArrayList<>();
                                menuItems.add(new ListItem(R.drawable.call_icon, TextUtil.concat("Call : ", mobile)));
                                menuItems.add(new ListItem(R.drawable.call_telephone, TextUtil.concat("Call : ", telephone)));
                                menuItems.add(new ListItem(R.drawable.sms_icon, TextUtil.concat("SMS : ", mobile)));
                                menuItems.add(new ListItem(R.drawable.email_icon, TextUtil.concat("Email : ", email)));
                                menuItems.add(new ListItem(R.drawable.contact_icon, "Save Contact Details"));
                                menuItems.add(new ListItem(R.drawable.share_icon, "Send Contact Details"));
                                menuItems.add(new ListItem(R.drawable.location_icon, "See Location Details"));
                                menuItems.add(new ListItem(R.drawable.more_apps, "See More Option"));
                                ListItemAdapter menuAdapter = new ListItemAdapter(activity, menuItems);
                                // requestWindowFeature has to run before setContentView, because
                                // window features cannot be requested once content is set.
                                Dialog dialog = new Dialog(activity);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                Window window = dialog.getWindow();
                                // requireNonNull throws NullPointerException here if the dialog
                                // has no window, instead of failing later at
                                // setBackgroundDrawable.
                                Objects.requireNonNull(window);
                                // Color 0 is fully transparent in ARGB, so only the inflated
                                // layout's own background shows.
                                window.setBackgroundDrawable(new ColorDrawable(0));
                                dialog.setContentView(R.layout.dialog_listview);
                                ListView listView = (ListView) dialog.findViewById(R.id.component_list);
                                listView.setAdapter(menuAdapter);
                                ImageView titleImage = (ImageView) dialog.findViewById(R.id.Title_Image);
                                String imageName = cursor.getString(12);
                                // getIdentifier returns 0 when no drawable matches the name from
                                // column 12, and that case falls back to the launcher drawable.
                                int identifier = activity.getResources()
                                        .getIdentifier(TextUtil.concat("@drawable/", imageName), null, activity.getPackageName());
                                if (identifier == 0) {
                                    titleImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_launcherss));
                                } else {
                                    titleImage.setImageDrawable(activity.getResources().getDrawable(identifier));
                                }
                                TextView titleMenu = (TextView) dialog.findViewById(R.id.Title_Menu);
                                String titleText = TextUtil.bindText(name, titleMenu);
                                // Marquee scrolling runs only while the view is selected and
                                // single-line, so all three settings are needed for a long name to
                                // scroll.
                                titleMenu.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                titleMenu.setSelected(true);
                                titleMenu.setSingleLine(true);
                                String mobileText = TextUtil.bindText(mobile, (TextView) dialog.findViewById(R.id.Mobile));
                                String telephoneText = TextUtil.bindText(telephone, (TextView) dialog.findViewById(R.id.Telephone));
                                String faxText = TextUtil.bindText(fax, (TextView) dialog.findViewById(R.id.Fax));
                                String emailText = TextUtil.bindText(email, (TextView) dialog.findViewById(R.id.Email));
                                // The menu listener gets the strings returned by TextUtil.bindText,
                                // not the raw cursor values.
                                listView.setOnItemClickListener(new ContactItemClickListener(activity, mobileText, telephoneText, emailText, titleText, faxText));
                                ((Button) dialog.findViewById(R.id.positive_button)).setOnClickListener(new DismissDialogListener(dialog));
                                // Everything the dialog needs was already copied out as strings,
                                // so the cursor can be closed right after show().
                                dialog.show();
                            }
                            cursor.close();
                        }
                    }
                }
            });

            // A flag of "1" is cleared in dbHelper and favoriteDatabase; any other value is set to
            // "1" in dbHelper and added to favoriteDatabase with the titles. The in-memory item is
            // updated too, so the rebind draws the matching icon.
            favoriteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() >= 0) {
                        ItemClickListener listener = itemClickListener;
                        ContentItem item = (ContentItem) items.get(getAdapterPosition());
                        FinalContentActivity activity = (FinalContentActivity) listener;
                        if (item.favorite.equals("1")) {
                            activity.dbHelper.setFavorite("0", item.id);
                            activity.favoriteDatabase.removeFavorite(item.id);
                            item.favorite = "0";
                        } else {
                            activity.dbHelper.setFavorite("1", item.id);
                            item.favorite = "1";
                            FavoriteDatabase favorites = activity.favoriteDatabase;
                            String currentTitle = activity.mainTitle;
                            AdDatabase dbHelper = activity.dbHelper;
                            String mainCategoryId = activity.mainId;
                            // mainId is passed as a bind argument rather than spliced into the
                            // SQL; the first column of the first row becomes the Bangla category
                            // title stored with the favorite.
                            Cursor cursor = ((SQLiteDatabase) dbHelper.database)
                                    .rawQuery("SELECT main_title_bangla FROM main_category WHERE main_id = ?",
                                    new String[]{mainCategoryId});
                            cursor.moveToFirst();
                            favorites.addFavorite(item, currentTitle, cursor.getString(0));
                            cursor.close();
                        }
                        // Rebinds every row through the activity's adapter reference, so the
                        // favorite icon reflects the new flag.
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
                // Image names are trimmed and resolved to files in the app's database directory;
                // an existing file is shown by URI, and otherwise the launcher drawable is loaded.
                String fullPath = context.getDatabasePath(((ContentItem) items.get(position)).imageName.trim()).getAbsolutePath();
                if (context.getDatabasePath(((ContentItem) items.get(position)).imageName.trim()).exists()) {
                    contentViewHolder.imageView.setImageURI(Uri.parse(fullPath));
                } else {
                    DrawableLoader.load(context, R.drawable.ic_launcherss, contentViewHolder.imageView);
                }
                // Html.fromHtml turns tags in these strings into styled text.
                if (layoutMode.equals("ENGLISH")) {
                    contentViewHolder.headerView.setText(Html.fromHtml(((ContentItem) items.get(position)).headerEnglish));
                    contentViewHolder.titleView.setText(Html.fromHtml(((ContentItem) items.get(position)).titleEnglish));
                } else {
                    contentViewHolder.headerView.setText(Html.fromHtml(((ContentItem) items.get(position)).headerBangla));
                    contentViewHolder.titleView.setText(Html.fromHtml(((ContentItem) items.get(position)).titleBangla));
                }
                // Header visibility depends only on the English header, whichever language is
                // shown, so a row with a blank English header hides its header in both modes.
                if (((ContentItem) items.get(position)).headerEnglish.trim().equals("")) {
                    contentViewHolder.headerView.setVisibility(View.GONE);
                } else {
                    contentViewHolder.headerView.setVisibility(View.VISIBLE);
                    contentViewHolder.headerView.setTextColor(context.getResources().getColor(R.color.white));
                    contentViewHolder.headerView.setTextSize(((FinalContentActivity) context).settings.getTextSize() + 3);
                    // Color settings are strings holding a color resource id; parseInt gives the
                    // int that getColor needs, and a non-numeric value throws
                    // NumberFormatException.
                    contentViewHolder.headerView.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((FinalContentActivity) context).settings.getHeaderColor())));
                }
                FontHelper.applyFont(((FinalContentActivity) context).settings, context.getResources(), contentViewHolder.titleView);
                contentViewHolder.titleView.setTextSize(((FinalContentActivity) context).settings.getTextSize());

                if (((ContentItem) items.get(position)).description.trim().equals("")) {
                    contentViewHolder.descriptionView.setVisibility(View.GONE);
                } else {
                    contentViewHolder.descriptionView.setVisibility(View.VISIBLE);
                    contentViewHolder.descriptionView.setText(Html.fromHtml(((ContentItem) items.get(position)).description));
                    FontHelper.applyFont(((FinalContentActivity) context).settings, context.getResources(), contentViewHolder.descriptionView);
                    contentViewHolder.descriptionView.setTextSize(((FinalContentActivity) context).settings.getTextSize() - 4);
                }

                // The mobile line is always visible, even when the number is blank, unlike the
                // telephone, fax and email lines below.
                contentViewHolder.demoView.setVisibility(View.VISIBLE);
                contentViewHolder.demoView.setText(Html.fromHtml(HtmlBuilder.build("<b>Mob : </b>").append(((ContentItem) items.get(position)).mobile.trim()).toString()));
                FontHelper.applyFont(((FinalContentActivity) context).settings, context.getResources(), contentViewHolder.demoView);
                contentViewHolder.demoView.setTextSize(((FinalContentActivity) context).settings.getTextSize() - 4);

                // Each optional line is hidden when its field is blank after trim and otherwise
                // shown with a bold label; both branches set visibility because a recycled holder
                // may still carry GONE or VISIBLE from another row.
                if (((ContentItem) items.get(position)).telephone.trim().equals("")) {
                    contentViewHolder.extraView.setVisibility(View.GONE);
                } else {
                    contentViewHolder.extraView.setVisibility(View.VISIBLE);
                    contentViewHolder.extraView.setText(Html.fromHtml(HtmlBuilder.build("<b>Tel : </b>").append(((ContentItem) items.get(position)).telephone).toString()));
                    FontHelper.applyFont(((FinalContentActivity) context).settings, context.getResources(), contentViewHolder.extraView);
                    contentViewHolder.extraView.setTextSize(((FinalContentActivity) context).settings.getTextSize() - 4);
                }

                if (((ContentItem) items.get(position)).fax.trim().equals("")) {
                    contentViewHolder.dataView.setVisibility(View.GONE);
                } else {
                    contentViewHolder.dataView.setVisibility(View.VISIBLE);
                    contentViewHolder.dataView.setText(Html.fromHtml(HtmlBuilder.build("<b>Fax : </b>").append(((ContentItem) items.get(position)).fax).toString()));
                    FontHelper.applyFont(((FinalContentActivity) context).settings, context.getResources(), contentViewHolder.dataView);
                    contentViewHolder.dataView.setTextSize(((FinalContentActivity) context).settings.getTextSize() - 4);
                }

                if (((ContentItem) items.get(position)).email.trim().equals("")) {
                    contentViewHolder.statusView.setVisibility(View.GONE);
                } else {
                    contentViewHolder.statusView.setVisibility(View.VISIBLE);
                    contentViewHolder.statusView.setText(Html.fromHtml(HtmlBuilder.build("<b>Email : </b>").append(((ContentItem) items.get(position)).email).toString()));
                    FontHelper.applyFont(((FinalContentActivity) context).settings, context.getResources(), contentViewHolder.statusView);
                    contentViewHolder.statusView.setTextSize(((FinalContentActivity) context).settings.getTextSize() - 4);
                }

                // A flag of "1" after trim picks the filled icon; any other value, blank included,
                // picks the outline icon.
                if (((ContentItem) items.get(position)).favorite.trim().equals("1")) {
                    DrawableLoader.load(context, R.drawable.favorite_icon, contentViewHolder.favoriteView);
                } else {
                    DrawableLoader.load(context, R.drawable.unfavorite_icon, contentViewHolder.favoriteView);
                }

                ColorHelper.applyColor(((FinalContentActivity) context).settings, context.getResources(), contentViewHolder.dividerView);
                break;
            case 1:
                // AdMob native ad
                UnifiedAdViewHolder addViewHolder = (UnifiedAdViewHolder) holder;
                // Type 1 guarantees an AdMob NativeAd here, and onCreateViewHolder made the holder
                // a UnifiedAdViewHolder for that same type.
                NativeAd nativeAd = (NativeAd) items.get(position);
                NativeAdView adView = addViewHolder.adView;

                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                ((TextView) adView.getHeadlineView()).setTextColor(context.getResources().getColor(Integer.parseInt(((FinalContentActivity) context).settings.getTextColor())));
                ((TextView) adView.getHeadlineView()).setTextSize(((FinalContentActivity) context).settings.getTextSize());
                ((TextView) adView.getHeadlineView()).setTypeface(null, Typeface.BOLD);

                // Media content is attached only when the ad provides some.
                if (nativeAd.getMediaContent() == null) {
                    adView.getMediaView().setVisibility(View.VISIBLE);
                } else {
                    adView.getMediaView().setVisibility(View.VISIBLE);
                    adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                }

                // Only GRID mode tints the ad background, using the grid color setting.
                if(layoutMode.equals("GRID")){
                    addViewHolder.background.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((FinalContentActivity) context).settings.getGridColor())));
                }

                NativeAd.Image icon = nativeAd.getIcon();
                // Each optional asset is hidden when the ad returns null for it and shown
                // otherwise; both states are set because the holder may be recycled from an ad
                // that had that asset.
                if (icon == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                ((TextView) adView.getBodyView()).setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                ((TextView) adView.getBodyView()).setTextColor(context.getResources().getColor(Integer.parseInt(((FinalContentActivity) context).settings.getTextColor())));
                ((TextView) adView.getBodyView()).setTextSize(((FinalContentActivity) context).settings.getTextSize() - 4);

                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.GONE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }

                if (nativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.GONE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                    ((TextView) adView.getPriceView()).setTextColor(context.getResources().getColor(Integer.parseInt(((FinalContentActivity) context).settings.getTextColor())));
                    ((TextView) adView.getPriceView()).setTextSize(((FinalContentActivity) context).settings.getTextSize() - 4);
                }

                if (nativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.GONE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                    ((TextView) adView.getStoreView()).setTextColor(context.getResources().getColor(Integer.parseInt(((FinalContentActivity) context).settings.getTextColor())));
                    ((TextView) adView.getStoreView()).setTextSize(((FinalContentActivity) context).settings.getTextSize() - 4);
                }

                if (nativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.GONE);
                } else {
                    ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.GONE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getAdvertiserView()).setTextColor(context.getResources().getColor(Integer.parseInt(((FinalContentActivity) context).settings.getTextColor())));
                    ((TextView) adView.getAdvertiserView()).setTextSize(((FinalContentActivity) context).settings.getTextSize() - 4);
                }

                // Binds the ad object to this NativeAdView only after all of its asset views are
                // filled.
                adView.setNativeAd(nativeAd);

                ColorHelper.applyColor(((FinalContentActivity) context).settings, context.getResources(), addViewHolder.container);
                break;
            case 2:
                // Facebook native ad
                AdViewHolder addViewHolders = (AdViewHolder) holder;
                // Type 2 guarantees a Facebook NativeAd; unregisterView drops any earlier
                // registration, since the same ad is bound again whenever its row returns to the
                // screen.
                com.facebook.ads.NativeAd fbad = (com.facebook.ads.NativeAd) items.get(position);
                fbad.unregisterView();

                // Add the Ad view into the ad container.
                NativeAdLayout nativeAdLayout = addViewHolders.adLayout;
                // Clearing first keeps a recycled layout from stacking one inflated ad row per
                // bind; the row is inflated without attaching and then added once.
                nativeAdLayout.removeAllViews();
                LinearLayout adView2 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fb_native_ad_row_layout, nativeAdLayout, false);
                nativeAdLayout.addView(adView2);

                // Add the AdOptionsView
                LinearLayout adChoicesContainer = (LinearLayout) nativeAdLayout.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(context, fbad, nativeAdLayout);
                // The options view is built for this ad and placed at index 0 of a freshly cleared
                // container.
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
                adChoicesContainer.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((FinalContentActivity) context).settings.getTextColor())));

                LinearLayout adUnit = (LinearLayout) adView2.findViewById(R.id.ad_unit);
                View dividerStart = adView2.findViewById(R.id.dividerStart);
                View divider = adView2.findViewById(R.id.divider);
                MediaView nativeAdIcon = (MediaView) adView2.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView2.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = (TextView) adView2.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView2.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = (TextView) adView2.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = (Button) adView2.findViewById(R.id.native_ad_call_to_action);

                // Setting the Text.
                if (fbad.getAdvertiserName() == null) {
                    nativeAdTitle.setVisibility(View.GONE);
                } else {
                    nativeAdTitle.setText(fbad.getAdvertiserName());
                    FontHelper.applyFont(((FinalContentActivity) context).settings, context.getResources(), nativeAdTitle);
                    nativeAdTitle.setTextSize(((FinalContentActivity) context).settings.getTextSize());
                    nativeAdTitle.setVisibility(View.VISIBLE);
                    nativeAdTitle.setTypeface(null, Typeface.BOLD);
                }

                if (fbad.getAdBodyText() == null) {
                    nativeAdBody.setVisibility(View.GONE);
                } else {
                    nativeAdBody.setText(fbad.getAdBodyText());
                    FontHelper.applyFont(((FinalContentActivity) context).settings, context.getResources(), nativeAdBody);
                    nativeAdBody.setTextSize(((FinalContentActivity) context).settings.getTextSize() - 4);
                    nativeAdBody.setVisibility(View.VISIBLE);
                }

                if (fbad.getAdSocialContext() == null) {
                    nativeAdSocialContext.setVisibility(View.GONE);
                } else {
                    nativeAdSocialContext.setText(fbad.getAdSocialContext());
                    FontHelper.applyFont(((FinalContentActivity) context).settings, context.getResources(), nativeAdSocialContext);
                    nativeAdSocialContext.setTextSize(((FinalContentActivity) context).settings.getTextSize() - 4);
                    nativeAdSocialContext.setVisibility(View.VISIBLE);
                }

                // The sponsored label is visible either way; only a non-null translation replaces
                // its text and styling.
                if (fbad.getSponsoredTranslation() == null) {
                    sponsoredLabel.setVisibility(View.VISIBLE);
                } else {
                    sponsoredLabel.setText(fbad.getSponsoredTranslation());
                    FontHelper.applyFont(((FinalContentActivity) context).settings, context.getResources(), sponsoredLabel);
                    sponsoredLabel.setTextSize(((FinalContentActivity) context).settings.getTextSize() - 4);
                    sponsoredLabel.setVisibility(View.VISIBLE);
                }

                dividerStart.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((FinalContentActivity) context).settings.getHeaderColor())));
                divider.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((FinalContentActivity) context).settings.getHeaderColor())));

                // Register the icon, texts and CTA button to listen for clicks.
                ArrayList<View> clickableViews = new ArrayList<>();
                // The icon, title, body, social context and call-to-action are the clickable
                // views; registerViewForInteraction also gets the inflated row as the ad view and
                // the icon as the icon view.
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdBody);
                clickableViews.add(nativeAdSocialContext);
                clickableViews.add(nativeAdCallToAction);
                fbad.registerViewForInteraction(adView2, nativeAdIcon, clickableViews);
                break;
        }
    }

    /**
     * Each type gets its own layout and holder class, and onBindViewHolder casts the holder to
     * that class, so each pair must match; unknown types fall back to a content row.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // Content row
                return new ContentViewHolder(ViewInflater.inflate(parent, R.layout.final_content_row, parent, false));
            case 1:
                // AdMob native ad
                return new UnifiedAdViewHolder(ViewInflater.inflate(parent, R.layout.ad_unified, parent, false));
            case 2:
                // Facebook native ad
                return new AdViewHolder(ViewInflater.inflate(parent, R.layout.facebook_native_ad_row, parent, false));
            default:
                // Content row
                return new ContentViewHolder(ViewInflater.inflate(parent, R.layout.final_content_row, parent, false));
        }
    }

    @Override
    public final int getItemCount() {
        // Counts ads and content rows alike, since they share one list.
        return items.size();
    }
}
