// Stand-in for material's months pager adapter (g): one page per month from its constraints' start month.
package com.google.android.material.datepicker;

public final class g {
    public final CalendarConstraints d_3;

    public g(CalendarConstraints constraints) {
        this.d_3 = constraints;
    }
}
