package garteto;

import android.content.Context;

/** Hands the review client the application's context. */
public final class ContextProvider {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    public final Context get() {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
