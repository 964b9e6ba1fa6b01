// Stand-in for material's CalendarConstraints: the range of months a date picker shows, from its start month to its end month.
package com.google.android.material.datepicker;

import garteto.CalendarMonth;

public final class CalendarConstraints {
    public final CalendarMonth start;
    public final CalendarMonth end;

    public CalendarConstraints(CalendarMonth start, CalendarMonth end) {
        this.start = start;
        this.end = end;
    }
}
