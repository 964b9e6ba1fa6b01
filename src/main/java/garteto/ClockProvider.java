/*
 * Dependency provider that hands out one fixed AdClock; get and getClock both return the
 * constructor's instance and never build a new one.
 */
package garteto;

/** Provides the ad clock. */
public class ClockProvider implements DependencyProvider {
    public final AdClock clock;

    public ClockProvider(AdClock clock) {
        this.clock = clock;
    }

    public final AdClock getClock() {
        return clock;
    }

    @Override
    public final Object get() {
        return clock;
    }
}
