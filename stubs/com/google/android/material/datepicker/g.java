// Stand-in for material's months pager adapter (g): one page per month of its constraints (d_3), each as
// tall as the pager, showing its year and month.
package com.google.android.material.datepicker;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

public final class g extends RecyclerView.Adapter<g.Page> {
    public final CalendarConstraints d_3;

    public static final class Page extends RecyclerView.ViewHolder {
        public Page(TextView view) {
            super(view);
        }
    }

    public g(CalendarConstraints constraints) {
        this.d_3 = constraints;
    }

    @Override
    public Page onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, recyclerView.getHeight()));
        return new Page(view);
    }

    @Override
    public void onBindViewHolder(Page page, int position) {
        Calendar month = (Calendar) d_3.a.firstOfMonth.clone();
        month.add(Calendar.MONTH, position);
        ((TextView) page.itemView).setText(String.format("%1$tY-%1$tm", month));
    }

    @Override
    public int getItemCount() {
        return d_3.a.monthsUntil(d_3.b) + 1;
    }
}
