package garteto;

import java.util.Calendar;

/**
 * Calendar helpers.
 */
public final class CalendarUtils {
    /** A separate calendar for the same day (time of day cleared), in the same time zone. */
    public static Calendar copyOf(final Calendar calendar) {
        final Calendar copy = Calendar.getInstance(calendar.getTimeZone());
        copy.clear();
        copy.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return copy;
    }
}
