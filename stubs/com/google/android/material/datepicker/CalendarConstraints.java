// Stand-in for material's CalendarConstraints: the range of months a date picker shows, from month a to month b.
package com.google.android.material.datepicker;

import garteto.CalendarMonth;

public final class CalendarConstraints {
    public final CalendarMonth a;
    public final CalendarMonth b;

    public CalendarConstraints(CalendarMonth start, CalendarMonth end) {
        this.a = start;
        this.b = end;
    }
}
