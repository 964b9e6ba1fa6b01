package da.fire.service;

import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

/**
 * Robolectric leaves classes in packages named "kotlin." outside its sandbox (they are Kotlin's
 * library, which is not on this project's class path); the app keeps its screens in
 * kotlin.sequences and kotlin.collections, so this lets the sandbox load them like the rest of the
 * app. Registered in META-INF/services.
 */
public class AppConfigurer extends AndroidConfigurer {
    public AppConfigurer(ShadowProviders shadowProviders) {
        super(shadowProviders);
    }

    @Override
    public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
        super.configure(builder, interceptors);
        builder.packagesToNotAcquire.remove("kotlin.");
    }
}
