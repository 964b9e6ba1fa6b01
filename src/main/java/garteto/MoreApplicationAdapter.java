/*
 * Shows a list of promoted apps in a RecyclerView and opens the chosen one. Binding fills each
 * row's title, description and an icon decoded from Base64 text, and gives the row a click handler
 * that calls open. open reads the item's rating field as a link type and starts an ACTION_VIEW
 * intent, first with a market: URI and, when no activity handles that, with the web store address
 * instead.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import da.fire.service.R;

/**
 * The more_apps rows: icon, title and text. A tap opens the app by its link type: "1" the store's
 * search for the publisher, "2" the store page of the package, any other a web link.
 */
public final class MoreApplicationAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public final Context context;
    /**
     * Backing list; its size is the item count and adapter positions index into it directly.
     */
    public final ArrayList<CategoryItem> apps;
    public final ItemClickListener listener;

    public MoreApplicationAdapter(Context context, ArrayList<CategoryItem> apps, ItemClickListener listener) {
        this.context = context;
        this.apps = apps;
        this.listener = listener;
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent with attachToRoot false, so the row gets the parent's layout params
        // but RecyclerView adds it itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.more_application_row, parent, false));
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        final CategoryItem app = apps.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.appTitle)).setText(app.getTitle());
        ((TextView) row.findViewById(R.id.appDescription)).setText(app.getDescription());
        // The image field holds Base64 text; BitmapFactory returns null for bytes it cannot
        // decode, which leaves the icon empty.
        byte[] icon = Base64.decode(app.getImage(), Base64.DEFAULT);
        ((ImageView) row.findViewById(R.id.appIcon)).setImageBitmap(BitmapFactory.decodeByteArray(icon, 0, icon.length));
        // The listener captures this position's item, so rebinding the holder to another position
        // replaces it with a new one.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(app);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return apps.size();
    }

    public final void open(CategoryItem app) {
        // The rating field carries the link type: "1" searches the publisher stored in the
        // database, "2" opens the store page of the package in url, anything else treats url as a
        // full address.
        String linkType = app.getRating();
        if (linkType.equals("1")) {
            AdDatabase database = AdDatabase.getInstance(context);
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + database.getDeveloperName())));
            } catch (ActivityNotFoundException e) {
                // Fallback when no app handles market: URIs; MarketUriHelper appends the developer
                // name to the web search address.
                context.startActivity(new Intent(Intent.ACTION_VIEW, MarketUriHelper.buildSearchUri(database, HtmlBuilder.create("http://play.google.com/store/search?q="))));
            }
        } else if (linkType.equals("2")) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getUrl())));
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app.getUrl())));
            }
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getUrl())));
        }
    }

    public interface ItemClickListener {
    }
}
