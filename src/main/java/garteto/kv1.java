package garteto;

/** A pending load with its kind. */
public class kv1 {
    public final int kind;
    public final r93 load;

    public kv1(int kind, r93 load) {
        this.kind = kind;
        this.load = load;
    }
}
