package garteto;

/** Owner of an ad view listener, giving it the load graph. */
public class m74 {
    public final s74 d;

    public m74(s74 d) {
        this.d = d;
    }
}
