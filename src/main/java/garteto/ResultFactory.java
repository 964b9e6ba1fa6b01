/*
 * Builds a new dependency object on each get call, choosing what to build from the type code fixed
 * at construction. Types 0 to 4 build an ad session, an executor binding, a network decision task,
 * a context task or a bundle task. Any other code, including the 5 set by the module constructor,
 * binds a cache cleaner to the secondary executor. The dependency and source fields must have the
 * concrete types each branch casts them to, or get throws ClassCastException.
 */
package garteto;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.internal.zzt;

import java.util.UUID;

import org.json.JSONObject;

public final class ResultFactory implements DependencyFactory {
    public final DependencyProvider dependency;
    public final int type;
    public final Object source;


    @Override
    public final Object get() {
        switch (type) {
            case 0:
                AdClock clock = ((ClockProvider) this.dependency).getClock();
                zzt.zzp();
                // Each call creates a fresh session with a random UUID, the "native" label and an
                // empty JSON object.
                String uuid = UUID.randomUUID().toString();
                return new AdSession(uuid, clock, "native", new JSONObject(), true);
            case 1:
                EventDispatcher dispatcher = (EventDispatcher) this.dependency.get();
                TaskExecutor scheduler = TaskExecutors.primaryExecutor;
                NullChecks.checkNotNull(scheduler);
                return new ExecutorBinding(dispatcher, scheduler);
            case 2:
                NetworkDecisionManager networkDecisionManager = (NetworkDecisionManager) this.dependency.get();
                TaskExecutor scheduler2 = TaskExecutors.primaryExecutor;
                NullChecks.checkNotNull(scheduler2);
                return new NetworkDecisionTask(networkDecisionManager, scheduler2);
            case 3:
                Context context = ((ContextProvider) this.dependency).getContext();
                TaskExecutor scheduler3 = TaskExecutors.primaryExecutor;
                NullChecks.checkNotNull(scheduler3);
                return new ContextTask(context, scheduler3);
            case 4:
                TaskExecutor scheduler4 = TaskExecutors.primaryExecutor;
                NullChecks.checkNotNull(scheduler4);
                // Only this branch reads source, which must be a BundleProvider whose params
                // supply the extras.
                Bundle extras = ((BundleProvider) source).params.extras;
                return new BundleTask(scheduler4, extras);
            default:
                CacheCleaner cleaner = (CacheCleaner) this.dependency.get();
                TaskExecutor scheduler5 = TaskExecutors.secondaryExecutor;
                return new ExecutorBinding(cleaner, scheduler5);
        }
    }

    public ResultFactory(SourceModule module, DependencyProvider dependency) {
        // Type 5 matches no case, so get takes the default branch.
        type = 5;
        source = module;
        this.dependency = dependency;
    }

    public ResultFactory(DependencyProvider dependency, DependencyFactory source, int type) {
        this.type = type;
        this.dependency = dependency;
        this.source = source;
    }
}
