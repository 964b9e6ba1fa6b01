package garteto;

import java.util.concurrent.Executors;

/** The background scheduler for network calls. */
public final class Schedulers {
    public static final SchedulerType io = new SchedulerType(Executors.newCachedThreadPool());
}
