package garteto;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.datepicker.c;
import com.google.android.material.datepicker.g;

import java.util.Calendar;

public final class MonthNavigationListener implements View.OnClickListener
{
    public final c picker;
    public final g adapter;
    
    public MonthNavigationListener(final c picker, final g adapter) {
        this.picker = picker;
        this.adapter = adapter;
    }
    
    @Override
    public final void onClick(final View view) {
        final int item = ((LinearLayoutManager)this.picker.a0.getLayoutManager()).findLastVisibleItemPosition() - 1;
        if (item >= 0) {
            final g adapter = this.adapter;
            // Month at the given pager position, counted from the first month of the adapter's range
            final Calendar instance = CalendarUtils.copyOf(adapter.d_3.a.a);
            instance.add(2, item);
            this.picker.d0(new CalendarMonth(instance));
        }
    }
}
