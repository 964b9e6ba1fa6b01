package garteto;

/** A pending load with its kind. */
public class PendingLoad {
    public final int kind;
    public final StartedLoad load;

    public PendingLoad(int kind, StartedLoad load) {
        this.kind = kind;
        this.load = load;
    }
}
