package garteto;

import android.content.Context;

/** Provides a context. */
public class ContextProvider implements DependencyProvider {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public final Object get() {
        return context;
    }
}
