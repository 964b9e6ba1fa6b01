package garteto;

/** A unit of ad work with a priority and a submission sequence number. */
public abstract class AdTask implements Runnable {
    public final int priority;
    public final int sequence;

    public AdTask(int priority, int sequence) {
        this.priority = priority;
        this.sequence = sequence;
    }
}
