// Stand-in for material's calendar view (c): a pager of months (a0); d0 shows a month by scrolling the
// pager to its page.
package com.google.android.material.datepicker;

import androidx.recyclerview.widget.RecyclerView;

import garteto.CalendarMonth;

public final class c {
    public final RecyclerView a0;
    public CalendarMonth current;

    public c(RecyclerView pager) {
        this.a0 = pager;
    }

    public void d0(CalendarMonth month) {
        current = month;
        g adapter = (g) a0.getAdapter();
        a0.scrollTo(0, a0.rows.getChildAt(adapter.d_3.a.monthsUntil(month)).getTop());
    }
}
