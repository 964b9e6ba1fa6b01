package garteto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of one contact row under a category group. */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
