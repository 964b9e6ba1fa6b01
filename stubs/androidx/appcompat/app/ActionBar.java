// Stand-in for androidx.appcompat.app.ActionBar: it drives the framework action bar that the
// activity's toolbar provides.
package androidx.appcompat.app;

public class ActionBar {
    public final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public final void setDisplayHomeAsUpEnabled(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public final void show() {
        bar.show();
    }
}
