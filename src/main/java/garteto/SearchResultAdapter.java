/*
 * A RecyclerView adapter over a mixed list that holds AppRecord rows, AdMob NativeAd items and
 * Facebook NativeAd items. getItemViewType maps each kind to view type 0, 1 or 2.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. All styling,
 * such as font, text size and colors, comes from the settings of the hosting SearchAllActivity2;
 * the context must be that activity because it is cast to it throughout. Tapping a record row
 * opens a contact-action dialog, or shows an interstitial when the shared tap count reaches a
 * threshold. The favorite button toggles the favorite in the database helper, the favorite
 * database and the in-memory record, then refreshes the activity's adapter.
 */
package garteto;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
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

import kotlin.sequences.DismissDialogListener;
import kotlin.sequences.SearchAllActivity2;

public final class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Any element that is not one of the two ad classes is cast to AppRecord when bound or
     * clicked, so only AppRecord rows and those ads may be stored here.
     */
    public ArrayList<Object> items;
    public ItemClickListener itemListener;
    public FavoriteClickListener favoriteListener;
    public Context context;
    /**
     * Compared with "ENGLISH" to choose the text language of rows and with "GRID" to set the ad
     * background. It must not be null, since equals is called on it.
     */
    public String mode;

    /**
     * The context and both listeners are later cast back to SearchAllActivity2, so each argument
     * must be that activity even though the fields hold broader types.
     */
    public SearchResultAdapter(SearchAllActivity2 context, ArrayList arrayList, SearchAllActivity2 itemClickListener,
                               SearchAllActivity2 favClickListener, String mode) {
        this.context = context;
        this.items = arrayList;
        this.itemListener = itemClickListener;
        this.favoriteListener = favClickListener;
        this.mode = mode;
    }

    /**
     * The AdMob class is checked first, then the Facebook class. Anything else becomes type 0,
     * which the bind code treats as an AppRecord row.
     */
    @Override
    public final int getItemViewType(int position) {
        if (items.get(position) instanceof NativeAd) {
            return 1;
        } else if (items.get(position) instanceof com.facebook.ads.NativeAd) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // A view type that matches no case binds nothing, and onCreateViewHolder never produces
        // one, because unknown types fall back to the record row layout.
        switch (getItemViewType(position)) {
            case 0:
                ResultViewHolder viewHolder = (ResultViewHolder) holder;
                // The image is a file named by the trimmed imageName under the app's database
                // directory. When there is no name or no such file, the launcher drawable is shown.
                boolean fileExists = !((AppRecord) items.get(position)).imageName.trim().equals("") && context.getDatabasePath(((AppRecord) items.get(position)).imageName.trim()).exists();

                // The path is only used when the file exists. Otherwise it stays empty and the
                // launcher drawable branch runs instead.
                String fname = fileExists ? context.getDatabasePath(((AppRecord) items.get(position)).imageName.trim()).getAbsolutePath() : "";

                if (!fileExists) {
                    DrawableLoader.load(context, R.drawable.ic_launcherss,
                            viewHolder.imageView);
                }else {
                    // The absolute file path is parsed as a Uri with no scheme, which the
                    // ImageView loads as a local file.
                    viewHolder.imageView.setImageURI(Uri.parse(fname));
                }

                // In ENGLISH mode both header and title use the English fields. Every other mode
                // uses the local fields.
                if(mode.equals("ENGLISH")){
                    viewHolder.headerView.setText(Html.fromHtml(((AppRecord) items.get(position)).headerEnglish));
                    viewHolder.titleView.setText(Html.fromHtml(((AppRecord) items.get(position)).titleEnglish));
                }else {
                    viewHolder.headerView.setText(Html.fromHtml(((AppRecord) items.get(position)).headerLocal));
                    viewHolder.titleView.setText(Html.fromHtml(((AppRecord) items.get(position)).titleLocal));
                }

                // Visibility depends only on the English header, even when local text is shown.
                // For example, a record whose English header is blank keeps its header hidden
                // whatever its local header holds.
                if (((AppRecord) items.get(position)).headerEnglish.trim().equals("")) {
                    viewHolder.headerView.setVisibility(View.GONE);
                } else {
                    viewHolder.headerView.setVisibility(View.VISIBLE);
                    // The header gets the shared font, the base text size and a background from
                    // the divider color setting.
                    FontHelper.applyFont(((SearchAllActivity2) context).settings, context.getResources(), viewHolder.headerView);
                    viewHolder.headerView.setTextSize(((SearchAllActivity2) context).settings.getTextSize());
                    // The divider color setting holds a color resource id stored as a string. It
                    // is parsed with Integer.parseInt and then resolved with getColor, so a
                    // non-numeric value throws NumberFormatException.
                    viewHolder.headerView.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) context).settings.getDividerColor())));
                }

                // Font and size are set again on each bind, even though the holder already set
                // them on creation, so a recycled view always follows the current settings.
                FontHelper.applyFont(((SearchAllActivity2) context).settings, context.getResources(), viewHolder.titleView);
                viewHolder.titleView.setTextSize(((SearchAllActivity2) context).settings.getTextSize());

                viewHolder.mainTitleView.setText(Html.fromHtml(((AppRecord) items.get(position)).mainTitle));
                FontHelper.applyFont(((SearchAllActivity2) context).settings, context.getResources(), viewHolder.mainTitleView);
                // Secondary lines are 4 units smaller than the base size; a base size of 18 gives
                // 14.
                viewHolder.mainTitleView.setTextSize(((SearchAllActivity2) context).settings.getTextSize() - 4);

                if (((AppRecord) items.get(position)).description.trim().equals("")) {
                    viewHolder.descriptionView.setVisibility(View.GONE);
                } else {
                    viewHolder.descriptionView.setVisibility(View.VISIBLE);
                    viewHolder.descriptionView.setText(Html.fromHtml(((AppRecord) items.get(position)).description));
                    FontHelper.applyFont(((SearchAllActivity2) context).settings, context.getResources(), viewHolder.descriptionView);
                    viewHolder.descriptionView.setTextSize(((SearchAllActivity2) context).settings.getTextSize() - 4);
                }

                // Unlike telephone, fax and email, the mobile line is always shown. A blank mobile
                // still shows the bold "Mob : " label.
                viewHolder.mobileView.setVisibility(View.VISIBLE);
                viewHolder.mobileView.setText(Html.fromHtml(HtmlBuilder.of("<b>Mob : </b>")
                        .append(((AppRecord) items.get(position)).mobile.trim()).toString()));
                FontHelper.applyFont(((SearchAllActivity2) context).settings, context.getResources(), viewHolder.mobileView);
                viewHolder.mobileView.setTextSize(((SearchAllActivity2) context).settings.getTextSize() - 4);

                // The blank check uses the trimmed value, but the untrimmed telephone is
                // displayed. The fax and email lines below follow the same pattern.
                if (((AppRecord) items.get(position)).telephone.trim().equals("")) {
                    viewHolder.telephoneView.setVisibility(View.GONE);
                } else {
                    viewHolder.telephoneView.setVisibility(View.VISIBLE);
                    viewHolder.telephoneView.setText(Html.fromHtml(HtmlBuilder.of("<b>Tel : </b>").append(((AppRecord) items.get(position)).telephone).toString()));
                    FontHelper.applyFont(((SearchAllActivity2) context).settings, context.getResources(), viewHolder.telephoneView);
                    viewHolder.telephoneView.setTextSize(((SearchAllActivity2) context).settings.getTextSize() - 4);
                }

                if (((AppRecord) items.get(position)).fax.trim().equals("")) {
                    viewHolder.faxView.setVisibility(View.GONE);
                } else {
                    viewHolder.faxView.setVisibility(View.VISIBLE);
                    viewHolder.faxView.setText(Html.fromHtml(HtmlBuilder.of("<b>Fax : </b>").append(((AppRecord) items.get(position)).fax).toString()));
                    FontHelper.applyFont(((SearchAllActivity2) context).settings, context.getResources(), viewHolder.faxView);
                    viewHolder.faxView.setTextSize(((SearchAllActivity2) context).settings.getTextSize() - 4);
                }

                if (((AppRecord) items.get(position)).email.trim().equals("")) {
                    viewHolder.emailView.setVisibility(View.GONE);
                } else {
                    viewHolder.emailView.setVisibility(View.VISIBLE);
                    viewHolder.emailView.setText(Html.fromHtml(HtmlBuilder.of("<b>Email : </b>").append(((AppRecord) items.get(position)).email).toString()));
                    FontHelper.applyFont(((SearchAllActivity2) context).settings, context.getResources(), viewHolder.emailView);
                    viewHolder.emailView.setTextSize(((SearchAllActivity2) context).settings.getTextSize() - 4);
                }

                // Only "1" after trimming shows the favorite icon. Any other value, including "0"
                // or blank, shows the unfavorite icon.
                if (((AppRecord) items.get(position)).favorite.trim().equals("1")) {
                    DrawableLoader.load(context, R.drawable.favorite_icon,
                            viewHolder.favoriteButton);
                } else {
                    DrawableLoader.load(context, R.drawable.unfavorite_icon,
                            viewHolder.favoriteButton);
                }

                // ColorHelper colors the divider from the same settings, so the divider changes
                // when the user's colors change.
                ColorHelper.applyColor(((SearchAllActivity2) context).settings, context.getResources(),
                        viewHolder.dividerView);
                break;

            // AdMob native ad row. The asset views come from the NativeAdView in the holder's
            // ad_unified layout.
            case 1:
                UnifiedAdViewHolder unifiedViewHolder = (UnifiedAdViewHolder) holder;
                NativeAd nativeAd = (NativeAd) items.get(position);

                // The headline uses the settings text color, which is a resource id stored as a
                // string, together with the base size and bold style.
                NativeAdView adView = unifiedViewHolder.adView;

                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

                ((TextView) adView.getHeadlineView()).setTextColor(context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) context).settings.getTextColor())));
                ((TextView) adView.getHeadlineView()).setTextSize(((SearchAllActivity2) context).settings.getTextSize());
                ((TextView) adView.getHeadlineView()).setTypeface(null, Typeface.BOLD);

                // The media view is made visible in both branches. Media content is only attached
                // when the ad supplies some.
                if (nativeAd.getMediaContent() == null) {
                    adView.getMediaView().setVisibility(View.VISIBLE);
                } else {
                    adView.getMediaView().setVisibility(View.VISIBLE);
                    adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                }

                // Only GRID mode paints the ad container with the settings background color. Other
                // modes keep the layout's own background.
                if (this.mode.equals("GRID")) {
                    unifiedViewHolder.container.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) context).settings.getBackgroundColor())));
                }

                // For the icon and each optional asset below, a null value hides its view and a
                // non-null value fills and shows it. This matters because a recycled holder may
                // still show a previous ad's assets.
                NativeAd.Image icon = nativeAd.getIcon();
                if (icon == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                ((TextView) adView.getBodyView()).setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                ((TextView) adView.getBodyView()).setTextColor(context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) context).settings.getTextColor())));
                ((TextView) adView.getBodyView()).setTextSize(((SearchAllActivity2) context).settings.getTextSize() - 4);

                // The body text above is always shown with the smaller size. The call-to-action
                // button is hidden when the ad has none.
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
                    ((TextView) adView.getPriceView()).setTextColor(context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) context).settings.getTextColor())));
                    ((TextView) adView.getPriceView()).setTextSize(((SearchAllActivity2) context).settings.getTextSize() - 4);

                }

                if (nativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.GONE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                    ((TextView) adView.getStoreView()).setTextColor(context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) context).settings.getTextColor())));
                    ((TextView) adView.getStoreView()).setTextSize(((SearchAllActivity2) context).settings.getTextSize() - 4);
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
                    ((TextView) adView.getAdvertiserView()).setTextColor(context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) context).settings.getTextColor())));
                    ((TextView) adView.getAdvertiserView()).setTextSize(((SearchAllActivity2) context).settings.getTextSize() - 4);

                }

                // This is called after all asset views are filled, so the NativeAdView registers
                // the ad with the views that now show its content for click and impression
                // tracking.
                adView.setNativeAd(nativeAd);

                // The divider is colored here as well, matching record rows.
                ColorHelper.applyColor(((SearchAllActivity2) context).settings, context.getResources(), unifiedViewHolder.divider);

                break;

            // Facebook native ad row. The row is rebuilt on every bind: first the ad is
            // unregistered from any earlier view, then the layout is cleared and a fresh row is
            // inflated into it.
            case 2:
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                com.facebook.ads.NativeAd fbAd = (com.facebook.ads.NativeAd) items.get(position);
                // Unregistering first lets the same ad object be bound to a new view at the end of
                // this case without keeping its old registration.
                fbAd.unregisterView();

                NativeAdLayout adLayout = adViewHolder.adLayout;
                adLayout.removeAllViews();

                LayoutInflater layoutInflater = LayoutInflater.from(context);
                // The row is inflated with attachToRoot set to false so the parent's layout params
                // apply, then added by hand. removeAllViews above keeps one row per layout.
                LinearLayout adView1 = (LinearLayout) layoutInflater.inflate(R.layout.fb_native_ad_row_layout, adLayout, false);
                adLayout.addView(adView1);

                LinearLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
                // The AdOptionsView is the ad's options control. The container is cleared before
                // it is inserted at index 0, so rebinding never stacks duplicates.
                AdOptionsView adOptionsView = new AdOptionsView(context, fbAd, adLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
                // The options container's background uses the text color setting, not the
                // background color.
                adChoicesContainer.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) context).settings.getTextColor())));

                LinearLayout adUnit = adView1.findViewById(R.id.ad_unit);
                View dividerStart = adView1.findViewById(R.id.dividerStart);
                View divider = adView1.findViewById(R.id.divider);
                MediaView nativeAdIcon = adView1.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView1.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView1.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView1.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView1.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView1.findViewById(R.id.native_ad_call_to_action);
                // Title, body and social context are hidden when the ad gives null. Otherwise they
                // get the shared font, with the title at base size and the others 4 units smaller.
                if (fbAd.getAdvertiserName() == null) {
                    nativeAdTitle.setVisibility(View.GONE);
                } else {
                    nativeAdTitle.setText(fbAd.getAdvertiserName());

                    FontHelper.applyFont(((SearchAllActivity2) context).settings, context.getResources(), nativeAdTitle);
                    nativeAdTitle.setTextSize(((SearchAllActivity2) context).settings.getTextSize());


                    nativeAdTitle.setVisibility(View.VISIBLE);
                }
                if (fbAd.getAdBodyText() == null) {
                    nativeAdBody.setVisibility(View.GONE);
                } else {
                    nativeAdBody.setText(fbAd.getAdBodyText());

                    FontHelper.applyFont(((SearchAllActivity2) context).settings, context.getResources(), nativeAdBody);
                    nativeAdBody.setTextSize(((SearchAllActivity2) context).settings.getTextSize() - 4);

                    nativeAdBody.setVisibility(View.VISIBLE);
                }
                if (fbAd.getAdSocialContext() == null) {
                    nativeAdSocialContext.setVisibility(View.GONE);
                } else {
                    nativeAdSocialContext.setText(fbAd.getAdSocialContext());

                    FontHelper.applyFont(((SearchAllActivity2) context).settings, context.getResources(), nativeAdSocialContext);
                    nativeAdSocialContext.setTextSize(((SearchAllActivity2) context).settings.getTextSize() - 4);

                    nativeAdSocialContext.setVisibility(View.VISIBLE);
                }
                // The sponsored label is visible in both branches. A null translation leaves the
                // layout's default text in place.
                if (fbAd.getSponsoredTranslation() == null) {
                    sponsoredLabel.setVisibility(View.VISIBLE);
                } else {
                    sponsoredLabel.setText(fbAd.getSponsoredTranslation());

                    FontHelper.applyFont(((SearchAllActivity2) context).settings, context.getResources(), sponsoredLabel);
                    sponsoredLabel.setTextSize(((SearchAllActivity2) context).settings.getTextSize() - 4);

                    sponsoredLabel.setVisibility(View.VISIBLE);
                }

                // Both divider views use the divider color setting, parsed like the other color
                // ids.
                dividerStart.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) context).settings.getDividerColor())));
                divider.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) context).settings.getDividerColor())));

                // The views registered as clickable are the icon, title, body, social context and
                // call-to-action. The sponsored label, dividers and options control are not
                // included.
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdBody);
                clickableViews.add(nativeAdSocialContext);
                clickableViews.add(nativeAdCallToAction);

                // The whole inflated row is the ad view, and the MediaView is passed as the icon
                // view.
                fbAd.registerViewForInteraction(adView1, nativeAdIcon, clickableViews);

                break;
        }
    }

    /**
     * Each view type gets its own layout and holder. Any unexpected type falls back to the record
     * row, matching getItemViewType's default of 0.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new ResultViewHolder(ViewInflater.inflate(parent,
                        R.layout.all_search2_row, parent, false));
            case 1:
                return new UnifiedAdViewHolder(ViewInflater.inflate(parent,
                        R.layout.ad_unified, parent, false));
            case 2:
                return new AdViewHolder(ViewInflater.inflate(parent,
                        R.layout.facebook_native_ad_row, parent, false));
            default:
                return new ResultViewHolder(ViewInflater.inflate(parent,
                        R.layout.all_search2_row, parent, false));
        }
    }

    /**
     * The count covers records and ads together, because ads sit in the same list.
     */
    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * This interface has no methods. The click handler casts the stored listener to
     * SearchAllActivity2, so an object of any other class would throw ClassCastException.
     */
    public interface ItemClickListener {
    }

    /**
     * Like ItemClickListener, this interface has no methods; the favorite handler casts it to
     * SearchAllActivity2.
     */
    public interface FavoriteClickListener {
    }

    /**
     * An inner class, so its constructor and listeners can reach the adapter's context, items and
     * listener fields.
     */
    public final class ResultViewHolder extends RecyclerView.ViewHolder {
        public TextView telephoneView;
        public ImageView imageView;
        public TextView titleView;
        public TextView mainTitleView;
        public TextView descriptionView;
        public TextView mobileView;
        public TextView faxView;
        public TextView emailView;
        public ImageView favoriteButton;
        public View dividerView;
        public TextView headerView;


        public ResultViewHolder(View view) {
            super(view);

            headerView = view.findViewById(R.id.finalHeader);
            imageView = view.findViewById(R.id.image);
            titleView = view.findViewById(R.id.title);
            mainTitleView = view.findViewById(R.id.mainTitle);

            // Only the title is styled at creation. onBindViewHolder styles all text views again
            // on every bind.
            FontHelper.applyFont(((SearchAllActivity2) context).settings, context.getResources(), titleView);
            titleView.setTextSize(((SearchAllActivity2) context).settings.getTextSize());

            descriptionView = view.findViewById(R.id.finalDescription);
            mobileView = view.findViewById(R.id.finalDemo);
            telephoneView = view.findViewById(R.id.finalExtra);
            faxView = view.findViewById(R.id.finalData);
            emailView = view.findViewById(R.id.finalStatus);
            favoriteButton = view.findViewById(R.id.favorite);
            dividerView = view.findViewById(R.id.divider);

            // Reads the record at index getAdapterPosition() when tapped rather than capturing a record at bind
            // time.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Both the record and clickedRecord below read the same adapter position, so
                    // they are the same AppRecord.
                    SearchResultAdapter adapter = outerAdapter();
                    ItemClickListener listener = adapter.itemListener;
                    AppRecord record = (AppRecord) adapter.items.get(ResultViewHolder.this.getAdapterPosition());
                    SearchResultAdapter adapter1 = outerAdapter();
                    AppRecord clickedRecord = (AppRecord) adapter1.items.get(ResultViewHolder.this.getAdapterPosition());
                    // Searches the list position of the clicked record; the result is not used
                    for (int i = 0; i < adapter1.items.size()
                            && (!(adapter1.items.get(i) instanceof AppRecord)
                            || !((AppRecord) adapter1.items.get(i)).id.equals(clickedRecord.id)); i++) {
                    }
                    // clickCount belongs to the activity, so taps on any row share one counter.
                    SearchAllActivity2 activity = (SearchAllActivity2) listener;
                    // Every time the click count reaches the threshold it restarts and no details are shown
                    if (++activity.clickCount == activity.dbHelper.getAdsClickCount()) {
                        // Resetting here restarts the cycle. With a threshold of 3, taps 1 and 2
                        // open the dialog, tap 3 shows the interstitial, and tap 4 opens the
                        // dialog again.
                        activity.clickCount = 0;
                        activity.showInterstitialAd();
                    } else {
                        // The row is looked up again by id to get contact fields. If no row is
                        // found, no dialog is shown.
                        Cursor cursor = activity.dbHelper.getFinalDataById(record.id);
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            // Fixed column indices are used: 8 is the English name and 9 the local
                            // name, chosen by the settings language rather than the adapter's
                            // mode; 14 to 17 are mobile, telephone, fax and email, and 12 is the
                            // image name.
                            String name = activity.settings.getLanguage().equals("ENGLISH") ? cursor.getString(8) : cursor.getString(9);
                            String mobile = cursor.getString(14);
                            String telephone = cursor.getString(15);
                            String fax = cursor.getString(16);
                            String email = cursor.getString(17);
                            // The menu holds eight entries in this order: call mobile, call
                            // telephone, SMS, email, save contact, send contact, location and more
                            // options.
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
                            Dialog dialog = new Dialog(activity);
                            // The no-title feature must be requested before setContentView,
                            // because Android rejects window features once content has been added.
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            // A ColorDrawable of 0 is fully transparent, so only the dialog
                            // layout's own background shows.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            dialog.setContentView(R.layout.dialog_listview);
                            ListView listView = (ListView) dialog.findViewById(R.id.component_list);
                            listView.setAdapter(menuAdapter);
                            ImageView titleImage = (ImageView) dialog.findViewById(R.id.Title_Image);
                            String imageName = cursor.getString(12);
                            // The image name is looked up as a drawable resource in the app
                            // package. getIdentifier returns 0 when there is no match, which
                            // selects the launcher icon. This differs from the row image, which is
                            // a file in the database directory.
                            int identifier = activity.getResources()
                                    .getIdentifier(TextUtil.concat("@drawable/", imageName), null, activity.getPackageName());
                            if (identifier == 0) {
                                titleImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_launcherss));
                            } else {
                                titleImage.setImageDrawable(activity.getResources().getDrawable(identifier));
                            }
                            TextView titleMenu = (TextView) dialog.findViewById(R.id.Title_Menu);
                            String title = TextUtil.bindText(name, titleMenu);
                            // A marquee only scrolls when the TextView is selected and
                            // single-line, which is why the next two calls follow.
                            titleMenu.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            titleMenu.setSelected(true);
                            titleMenu.setSingleLine(true);
                            String mobileLabel = TextUtil.bindText(mobile, (TextView) dialog.findViewById(R.id.Mobile));
                            String telephoneLabel = TextUtil.bindText(telephone, (TextView) dialog.findViewById(R.id.Telephone));
                            String faxLabel = TextUtil.bindText(fax, (TextView) dialog.findViewById(R.id.Fax));
                            String emailLabel = TextUtil.bindText(email, (TextView) dialog.findViewById(R.id.Email));
                            // The strings returned by bindText for the name, mobile, telephone,
                            // fax and email go to ContactItemClickListener, which handles taps on
                            // the menu entries.
                            listView.setOnItemClickListener(new ContactItemClickListener(activity, mobileLabel, telephoneLabel,
                                    emailLabel, title, faxLabel));
                            ((Button) dialog.findViewById(R.id.positive_button)).setOnClickListener(new DismissDialogListener(dialog));
                            dialog.show();
                        }
                        // The cursor is closed whether or not a row was found. This runs only on
                        // taps that open the dialog path, not on taps that show the interstitial.
                        cursor.close();
                    }
                }
            });

            // The favorite button toggles the favorite flag. It updates the database flag, the
            // separate favorite store and the in-memory record, then refreshes the list so the
            // icon redraws.
            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SearchResultAdapter adapter = outerAdapter();
                    FavoriteClickListener listener = adapter.favoriteListener;
                    AppRecord record = (AppRecord) adapter.items.get(ResultViewHolder.this.getAdapterPosition());
                    SearchAllActivity2 activity = (SearchAllActivity2) listener;
                    // Only exactly "1", untrimmed, counts as a favorite here. Any other value
                    // takes the add branch.
                    if (record.favorite.equals("1")) {
                        activity.dbHelper.setFavorite("0", record.id);
                        activity.favoriteDatabase.removeFavorite(record.id);
                        record.favorite = "0";
                    } else {
                        activity.dbHelper.setFavorite("1", record.id);
                        record.favorite = "1";
                        // The favorite copy holds every record field plus "1". mainTitle and
                        // subTitle are passed as separate arguments.
                        activity.favoriteDatabase.addFavorite(new FavoriteRecord(record.id, record.column1, record.column2, record.column3,
                                record.column4, record.column5, record.column6, record.column7, record.titleEnglish,
                                record.titleLocal, record.headerEnglish, record.headerLocal, record.imageName,
                                record.description, record.mobile, record.telephone, record.fax, record.email, "1"),
                                record.mainTitle, record.subTitle);
                    }
                    // The refresh goes through the activity's adapter field, not through this
                    // holder's adapter, so the list on screen must be that adapter for the icon to
                    // update.
                    activity.adapter.notifyDataSetChanged();
                }
            });

        }

        /**
         * Gives the anonymous listeners access to the enclosing adapter's items and listener
         * fields.
         */
        final SearchResultAdapter outerAdapter() {
            return SearchResultAdapter.this;
        }
    }

}
