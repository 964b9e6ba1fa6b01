// Stand-in for androidx.appcompat.app.ActionBar under its short name: it drives the framework action
// bar that the activity's toolbar provides (m = setDisplayHomeAsUpEnabled, n = show).
package androidx.appcompat.app;

import android.app.ActionBar;

public class a {
    public final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    public final void setDisplayHomeAsUpEnabled(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public final void m(boolean enabled) {
        setDisplayHomeAsUpEnabled(enabled);
    }

    public final void setHomeAsUpEnabled(boolean enabled) {
        setDisplayHomeAsUpEnabled(enabled);
    }

    public final void show() {
        bar.show();
    }

    public final void n() {
        show();
    }

    public final void applyDisplayOptions() {
        show();
    }
}
