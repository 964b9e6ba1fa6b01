package garteto;

import java.util.Calendar;

/**
 * A calendar month, held as a calendar set to its first day.
 */
public final class CalendarMonth {
    public final Calendar a;

    public CalendarMonth(final Calendar calendar) {
        this.a = CalendarUtils.copyOf(calendar);
        this.a.set(Calendar.DAY_OF_MONTH, 1);
    }

    /** Months from this month to the other (negative if the other is earlier). */
    public final int monthsUntil(final CalendarMonth other) {
        return (other.a.get(Calendar.YEAR) - this.a.get(Calendar.YEAR)) * 12 + other.a.get(Calendar.MONTH) - this.a.get(Calendar.MONTH);
    }
}
