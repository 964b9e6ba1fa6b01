/*
 * Holds shared Scheduler and CallbackHandler instances, each created once when the class loads.
 */
package garteto;

/** The default task runners. */
public final class TaskDefaults {
    public static final Scheduler SCHEDULER = new Scheduler();
    public static final CallbackHandler CALLBACK_HANDLER = new CallbackHandler();
}
