package garteto;

import android.content.Context;

/** Provides the application's context (the review client and the ad internals take it). */
public class ContextProvider implements DependencyProvider {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    @Override
    public final Object get() {
        return getContext();
    }
}
