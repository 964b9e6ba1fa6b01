// Stand-in for material's MonthsPagerAdapter: one page per month of its calendarConstraints, each as
// tall as the pager, showing its year and month.
package com.google.android.material.datepicker;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

public final class MonthsPagerAdapter extends RecyclerView.Adapter<MonthsPagerAdapter.Page> {
    public final CalendarConstraints calendarConstraints;

    public static final class Page extends RecyclerView.ViewHolder {
        public Page(TextView view) {
            super(view);
        }
    }

    public MonthsPagerAdapter(CalendarConstraints constraints) {
        this.calendarConstraints = constraints;
    }

    @Override
    public Page onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, recyclerView.getHeight()));
        return new Page(view);
    }

    @Override
    public void onBindViewHolder(Page page, int position) {
        // Each page shows only its year and month as text. The real adapter fills the page with a
        // grid of the month's days.
        Calendar month = (Calendar) calendarConstraints.start.firstOfMonth.clone();
        month.add(Calendar.MONTH, position);
        ((TextView) page.itemView).setText(String.format("%1$tY-%1$tm", month));
    }

    @Override
    public int getItemCount() {
        return calendarConstraints.start.monthsUntil(calendarConstraints.end) + 1;
    }
}
