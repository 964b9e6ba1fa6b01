/*
 * Click handler that moves a MaterialCalendar to the month one position before the last visible
 * item of its list. The position is turned into a month by adding it to the first month of the
 * adapter's range.
 */
package garteto;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.MonthsPagerAdapter;

import java.util.Calendar;

public final class MonthNavigationListener implements View.OnClickListener
{
    public final MaterialCalendar picker;
    public final MonthsPagerAdapter adapter;
    
    public MonthNavigationListener(final MaterialCalendar picker, final MonthsPagerAdapter adapter) {
        this.picker = picker;
        this.adapter = adapter;
    }
    
    @Override
    public final void onClick(final View view) {
        // For example, last visible position 3 gives item 2, which is two months after the range
        // start. If position 0 is the last visible item, the result is -1 and the click does
        // nothing.
        final int item = ((LinearLayoutManager)this.picker.recyclerView.getLayoutManager()).findLastVisibleItemPosition() - 1;
        if (item >= 0) {
            // Month at the given pager position, counted from the first month of the adapter's range
            final Calendar instance = CalendarUtils.copyOf(this.adapter.calendarConstraints.start.firstOfMonth);
            instance.add(Calendar.MONTH, item);
            this.picker.setCurrentMonth(new CalendarMonth(instance));
        }
    }
}
