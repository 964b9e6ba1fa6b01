/*
 * Feeds a RecyclerView from one mixed list of contact records, AdMob native ads and Facebook
 * native ads. getItemViewType picks the row kind from each entry's runtime class, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder either hands an ad to
 * ResultsAdapter's binders or fills a contact row in the chosen language. Row taps and heart taps
 * go back to the owning MainActivity2; the heart goes through toggleFavorite, which writes both
 * databases and then refreshes the whole list.
 */
package garteto;

import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

import da.fire.service.R;

import kotlin.sequences.MainActivity2;

/**
 * The flat home's list: every contact (AppRecord) with native ads between them. A tap opens the
 * contact dialog; the heart marks or unmarks a favourite.
 */
public final class AllContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public MainActivity2 context;
    public String language;
    // AppRecord rows and Google / Facebook native ads; pages are appended to it.
    public ArrayList<Object> dataList;
    public AdapterItemListener itemListener;
    public AdapterActionListener actionListener;

    /**
     * The list reference is kept, so rows the caller appends later appear after a refresh. Both
     * listener arguments are cast back to MainActivity2 when a tap happens.
     */
    public AllContactsAdapter(MainActivity2 context, String language, ArrayList dataList, MainActivity2 itemListener,
                           MainActivity2 actionListener) {
        this.context = context;
        this.language = language;
        this.dataList = dataList;
        this.itemListener = itemListener;
        this.actionListener = actionListener;
    }

    public final void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int position) {
        // 0 contact, 1 Google ad, 2 Facebook ad.
        if (dataList.get(position) instanceof NativeAd) {
            return 1;
        } else if (dataList.get(position) instanceof com.facebook.ads.NativeAd) {
            return 2;
        }
        // Any entry that is neither ad type gets type 0, not only AppRecord, and is later cast to
        // AppRecord when bound.
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new UnifiedAdViewHolder(ViewInflater.inflate(parent, R.layout.ad_unified, parent, false));
        } else if (viewType == 2) {
            return new AdViewHolder(ViewInflater.inflate(parent, R.layout.facebook_native_ad_row, parent, false));
        }
        RecordHolder row = new RecordHolder(ViewInflater.inflate(parent, R.layout.all_search2_row, parent, false));
        // Texts in the settings' colour and size, the other lines 4 units smaller.
        for (TextView text : new TextView[]{row.title, row.mainTitle, row.mobile, row.telephone, row.fax, row.email}) {
            FontHelper.applyFont(context.appSettings, context.getResources(), text);
            // With a settings text size of 18, the title gets 18 and the five other lines get 14;
            // the title is matched by reference.
            text.setTextSize(text == row.title ? context.appSettings.getTextSize() : context.appSettings.getTextSize() - 4);
        }
        return row;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Ad rows return early, so the contact code below only runs for entries of type 0.
        if (type == 1) {
            ResultsAdapter.bindAdmobAd((UnifiedAdViewHolder) holder, (NativeAd) dataList.get(position));
            return;
        } else if (type == 2) {
            ResultsAdapter.bindFbAd(context, (AdViewHolder) holder, (com.facebook.ads.NativeAd) dataList.get(position));
            return;
        }
        // Final so the click listeners below can capture it; toggleFavorite changes this record's
        // favorite field in place.
        final AppRecord record = (AppRecord) dataList.get(position);
        RecordHolder row = (RecordHolder) holder;
        // The image is a file of that name in the databases folder (no name: none), else the launcher icon.
        if (record.imageName.trim().length() > 0 && context.getDatabasePath(record.imageName.trim()).isFile()) {
            row.image.setImageURI(Uri.parse(context.getDatabasePath(record.imageName.trim()).getAbsolutePath()));
        } else {
            row.image.setImageResource(R.drawable.ic_launcherss);
        }
        // Only the exact string ENGLISH selects the English fields; any other value, including
        // lowercase english, selects the local title and the subtitle.
        boolean english = language.equals("ENGLISH");
        row.title.setText(Html.fromHtml(english ? record.titleEnglish : record.titleLocal));
        row.mainTitle.setText(Html.fromHtml(english ? record.mainTitle : record.subTitle));
        // A blank value hides its line; for example, a mobile of "  " trims to empty and hides the
        // Mob row.
        bindLine(row.mobile, "<b>Mob : </b>", record.mobile);
        bindLine(row.telephone, "<b>Tel : </b>", record.telephone);
        bindLine(row.fax, "<b>Fax : </b>", record.fax);
        bindLine(row.email, "<b>Email : </b>", record.email);
        // The flag is trimmed before the comparison, so " 1" counts as a favourite; any other
        // value shows the empty heart.
        row.favorite.setImageResource(record.favorite.trim().equals("1") ? R.drawable.favorite_icon : R.drawable.unfavorite_icon);
        // Listeners are set on every bind and replace those left by the record the recycled holder
        // showed before.
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity2) itemListener).showContactDialog(record.id);
            }
        });
        row.favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFavorite((MainActivity2) actionListener, record);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return dataList.size();
    }

    /** Shows a labelled line, or hides it when the value is empty. */
    public static void bindLine(TextView view, String label, String value) {
        // Visibility is set on every call because a recycled row may have been hidden for an
        // earlier record. The value must not be null, since trim is called on it.
        view.setVisibility(value.trim().equals("") ? View.GONE : View.VISIBLE);
        view.setText(Html.fromHtml(HtmlBuilder.of(label).append(value.trim()).toString()));
    }

    /** Flips the contact's favourite flag in the content database, in the kept favourites and in the row. */
    public final void toggleFavorite(MainActivity2 activity, AppRecord record) {
        // Unmarking clears the flag in the content database and removes the kept copy by the
        // record's id.
        if (record.favorite.trim().equals("1")) {
            activity.databaseHelper.setFavorite("0", record.id);
            activity.favoriteDatabase.removeFavorite(record.id);
            record.favorite = "0";
        } else {
            activity.databaseHelper.setFavorite("1", record.id);
            // Marking copies the record into a ContentItem, with its seven columns mapped in order
            // to the manual, main and five sub ids, and stores it with both titles.
            ContentItem item = new ContentItem(record.id, record.titleEnglish, record.titleLocal, record.description,
                    record.headerEnglish, record.headerLocal, record.imageName);
            item.manualId = record.column1;
            item.mainId = record.column2;
            item.subId = record.column3;
            item.subId2 = record.column4;
            item.subId3 = record.column5;
            item.subId4 = record.column6;
            item.subId5 = record.column7;
            item.mobile = record.mobile;
            item.telephone = record.telephone;
            item.fax = record.fax;
            item.email = record.email;
            activity.favoriteDatabase.addFavorite(item, record.mainTitle, record.subTitle);
            record.favorite = "1";
        }
        // The whole list is redrawn, not only the toggled row, so the heart icon shows the new
        // flag.
        notifyDataChanged();
    }

    /** A contact row (all_search2_row). */
    public static final class RecordHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView mainTitle;
        public final TextView mobile;
        public final TextView telephone;
        public final TextView fax;
        public final TextView email;
        public final ImageView favorite;

        /**
         * The four contact lines take the finalDemo, finalExtra, finalData and finalStatus views,
         * in that order.
         */
        public RecordHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            mainTitle = view.findViewById(R.id.mainTitle);
            mobile = view.findViewById(R.id.finalDemo);
            telephone = view.findViewById(R.id.finalExtra);
            fax = view.findViewById(R.id.finalData);
            email = view.findViewById(R.id.finalStatus);
            favorite = view.findViewById(R.id.favorite);
        }
    }

    /**
     * Empty marker interface; the adapter casts the stored listeners to MainActivity2 to reach
     * showContactDialog and toggleFavorite.
     */
    public interface AdapterItemListener {
    }

    public interface AdapterActionListener {
    }
}
