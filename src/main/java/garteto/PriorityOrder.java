package garteto;

/** Order of task priorities: a higher priority value comes first. */
public final class PriorityOrder {
    public static int ordinal(int priority) {
        return priority;
    }
}
