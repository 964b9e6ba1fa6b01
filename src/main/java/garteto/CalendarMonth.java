package garteto;

import java.util.Calendar;

/**
 * A calendar month, held as a calendar set to its first day.
 */
public final class CalendarMonth {
    public final Calendar firstOfMonth;

    public CalendarMonth(final Calendar calendar) {
        this.firstOfMonth = CalendarUtils.copyOf(calendar);
        this.firstOfMonth.set(Calendar.DAY_OF_MONTH, 1);
    }

    /** Months from this month to the other (negative if the other is earlier). */
    public final int monthsUntil(final CalendarMonth other) {
        return (other.firstOfMonth.get(Calendar.YEAR) - this.firstOfMonth.get(Calendar.YEAR)) * 12 + other.firstOfMonth.get(Calendar.MONTH) - this.firstOfMonth.get(Calendar.MONTH);
    }
}
