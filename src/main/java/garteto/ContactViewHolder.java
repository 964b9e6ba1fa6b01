/*
 * Binds one favorite contact row: the constructor looks up its views, loads the favorite icon,
 * applies the font from the activity settings and installs two click handlers. Tapping the
 * favorite icon unmarks the contact and removes it everywhere it is listed, then refreshes the
 * adapter. Tapping the row either shows an interstitial on the click-count threshold, or reads the
 * contact's record through a cursor and opens a dialog with call, SMS, email and other actions.
 * The context and both callbacks must be a FavoriteActivity, since each is cast to it.
 */
package garteto;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.BaseActivity;

import da.fire.service.R;

import java.util.ArrayList;

import kotlin.sequences.FavoriteActivity;
import kotlin.sequences.DismissDialogListener;

/**
 * Row for one favorite contact. contact and group must be assigned before either click handler
 * fires, since both read them without a null check.
 */
public final class ContactViewHolder extends ItemViewHolder {
    public TextView titleView;
    public Context context;
    public TextView dataView;
    public View dividerView;
    public TextView demoView;
    public TextView descriptionView;
    public ImageView childImageView;
    /**
     * The click handlers read contact and group when a tap happens, not at construction, so
     * reassigning them when the row is rebound changes which item a tap acts on.
     */
    public FavoriteItem contact;
    public CategoryGroup group;
    public TextView extraView;
    public TextView statusView;
    public ImageView favoriteView;

    @SuppressLint("UseCompatLoadingForDrawables")
    public ContactViewHolder(final View itemView, final Context context, final FavoriteListAdapter.ActionCallback removeListener, final FavoriteListAdapter.ItemCallback itemListener) {
        super(itemView);
        this.context = context;
        this.childImageView = (ImageView) itemView.findViewById(R.id.childImage);
        this.titleView = (TextView) itemView.findViewById(R.id.childTitle);
        this.descriptionView = (TextView) itemView.findViewById(R.id.finalDescription);
        this.demoView = (TextView) itemView.findViewById(R.id.finalDemo);
        this.extraView = (TextView) itemView.findViewById(R.id.finalExtra);
        this.dataView = (TextView) itemView.findViewById(R.id.finalData);
        this.statusView = (TextView) itemView.findViewById(R.id.finalStatus);
        this.dividerView = itemView.findViewById(R.id.divider);
        // favoriteView is assigned inside the argument, so it is set before the icon is loaded
        // into it and before its click listener is attached below.
        DrawableLoader.load(context, R.drawable.favorite_icon, this.favoriteView = (ImageView) itemView.findViewById(R.id.favorite));
        // Casting the context to FavoriteActivity throws ClassCastException for any other context;
        // its settings supply the font for the title and demo views only.
        BaseActivity activity = (FavoriteActivity) context;
        FontHelper.applyFont(activity.settings, context.getResources(), this.titleView);
        FontHelper.applyFont(activity.settings, context.getResources(), this.demoView);
        this.favoriteView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                GroupBase group = ContactViewHolder.this.group;
                FavoriteItem item = ContactViewHolder.this.contact;
                FavoriteActivity favoriteActivity = (FavoriteActivity) removeListener;
                // The item is unmarked in the database with "0" and then removed from the
                // repository, its group's children and the activity's list; refresh runs last so
                // the adapter redraws without it.
                favoriteActivity.database.setFavorite("0", item.id);
                favoriteActivity.favoritesRepository.removeFavorite(item.id);
                group.children.remove(item);
                favoriteActivity.favoriteItems.remove(item);
                favoriteActivity.adapter.refresh();
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                FavoriteItem item = ContactViewHolder.this.contact;
                FavoriteActivity favoriteActivity = (FavoriteActivity) itemListener;
                // Every click is counted. When the count equals db.getAdsClickCount(), it resets to 0 and the
                // threshold action runs instead of the dialog. With a count of 5, clicks one to
                // four open the dialog and the fifth does not.
                if (++favoriteActivity.clickCount == favoriteActivity.database.getAdsClickCount()) {
                    favoriteActivity.clickCount = 0;
                    favoriteActivity.showInterstitialAd();
                } else {
                    String id = item.id;
                    // The record is looked up by the item's id; with no rows no dialog appears,
                    // but the cursor is still closed at the end.
                    Cursor cursor = favoriteActivity.database.getFinalDataById(id);
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        // The displayed name comes from column 8 when the language setting is
                        // exactly "ENGLISH" and from column 9 for any other value.
                        String name = favoriteActivity.settings.getLanguage().equals("ENGLISH") ? cursor.getString(8) : cursor.getString(9);
                        String mobile = cursor.getString(14);
                        String telephone = cursor.getString(15);
                        String fax = cursor.getString(16);
                        String email = cursor.getString(17);
                        ArrayList list = new ArrayList<>();
                        // Both call rows and the SMS row carry the numbers read above: mobile for
                        // the first call row and for SMS, telephone for the second call row.
                        list.add(new ListItem(R.drawable.call_icon, TextUtil.concat("Call : ", mobile)));
                        list.add(new ListItem(R.drawable.call_telephone, TextUtil.concat("Call : ", telephone)));
                        list.add(new ListItem(R.drawable.sms_icon, TextUtil.concat("SMS : ", mobile)));
                        list.add(new ListItem(R.drawable.email_icon, TextUtil.concat("Email : ", email)));
                        list.add(new ListItem(R.drawable.contact_icon, "Save Contact Details"));
                        list.add(new ListItem(R.drawable.share_icon, "Send Contact Details"));
                        list.add(new ListItem(R.drawable.location_icon, "See Location Details"));
                        list.add(new ListItem(R.drawable.more_apps, "See More Option"));
                        ListItemAdapter menuAdapter = new ListItemAdapter(favoriteActivity, list);
                        Dialog dialog = new Dialog(favoriteActivity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // A transparent window background, so only the layout's own background
                        // shows.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.dialog_listview);
                        ListView listView = (ListView) dialog.findViewById(R.id.component_list);
                        listView.setAdapter(menuAdapter);
                        ImageView titleImage = (ImageView) dialog.findViewById(R.id.Title_Image);
                        // Column 12 holds a drawable name; getIdentifier returns 0 when no
                        // drawable of that name exists in this package.
                        String imageName = cursor.getString(12);
                        int identifier = favoriteActivity.getResources()
                                .getIdentifier(TextUtil.concat("@drawable/", imageName), null, favoriteActivity.getPackageName());
                        // Falls back to the launcher icon when the named drawable does not exist
                        if (identifier == 0) {
                            titleImage.setImageDrawable(favoriteActivity.getResources().getDrawable(R.drawable.ic_launcherss));
                        } else {
                            titleImage.setImageDrawable(favoriteActivity.getResources().getDrawable(identifier));
                        }
                        TextView titleMenu = (TextView) dialog.findViewById(R.id.Title_Menu);
                        // The string returned by bindText becomes the title handed to the item
                        // listener; the marquee scrolls only while the view is selected and
                        // single-line.
                        String title = TextUtil.bindText(name, titleMenu);
                        titleMenu.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        titleMenu.setSelected(true);
                        titleMenu.setSingleLine(true);
                        // The returned mobile, telephone, fax and email strings are the ones
                        // passed on to ContactItemClickListener for the menu actions.
                        String mobileText = TextUtil.bindText(mobile, (TextView) dialog.findViewById(R.id.Mobile));
                        String telephoneText = TextUtil.bindText(telephone, (TextView) dialog.findViewById(R.id.Telephone));
                        String faxText = TextUtil.bindText(fax, (TextView) dialog.findViewById(R.id.Fax));
                        String emailText = TextUtil.bindText(email, (TextView) dialog.findViewById(R.id.Email));
                        listView.setOnItemClickListener(new ContactItemClickListener(favoriteActivity, mobileText, telephoneText, emailText, title, faxText));
                        ((Button) dialog.findViewById(R.id.positive_button)).setOnClickListener(new DismissDialogListener(dialog));
                        dialog.show();
                    }
                    // This runs whether or not a row was found; the dialog keeps only the strings
                    // already read, not the cursor itself.
                    cursor.close();
                }
            }
        });
    }
}
