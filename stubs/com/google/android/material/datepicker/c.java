// Stand-in for material's calendar view (c): a pager of months (a0); d0 shows a month and scrolls the pager to its page.
package com.google.android.material.datepicker;

import androidx.recyclerview.widget.RecyclerView;

import garteto.CalendarMonth;

public final class c {
    public final RecyclerView a0;
    public final g adapter;
    public CalendarMonth current;

    public c(RecyclerView pager, g adapter) {
        this.a0 = pager;
        this.adapter = adapter;
    }

    public void d0(CalendarMonth month) {
        current = month;
        a0.scrollToPosition(adapter.d_3.a.monthsUntil(month));
    }
}
