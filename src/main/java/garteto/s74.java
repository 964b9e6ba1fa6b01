package garteto;

/** Load graph holder: its loader starts follow-up loads. */
public class s74 {
    public final RequestLoader a;

    public s74(RequestLoader a) {
        this.a = a;
    }
}
