// Stand-in for material's CalendarConstraints: the range of months a date picker shows, from its start month a.
package com.google.android.material.datepicker;

import garteto.CalendarMonth;

public final class CalendarConstraints {
    public final CalendarMonth a;

    public CalendarConstraints(CalendarMonth start) {
        this.a = start;
    }
}
