// Stand-in for material's MaterialCalendar: a pager of months (recyclerView); setCurrentMonth shows a
// month by scrolling the pager to its page.
package com.google.android.material.datepicker;

import androidx.recyclerview.widget.RecyclerView;

import garteto.CalendarMonth;

public final class MaterialCalendar {
    public final RecyclerView recyclerView;
    public CalendarMonth current;

    public MaterialCalendar(RecyclerView pager) {
        this.recyclerView = pager;
    }

    public void setCurrentMonth(CalendarMonth month) {
        current = month;
        MonthsPagerAdapter adapter = (MonthsPagerAdapter) recyclerView.getAdapter();
        recyclerView.scrollTo(0, recyclerView.rows.getChildAt(adapter.calendarConstraints.start.monthsUntil(month)).getTop());
    }
}
