package garteto;

/** Shared holder of the pending load; also its lock. */
public class PendingLoadHolder {
    public PendingLoad pendingLoad;
}
