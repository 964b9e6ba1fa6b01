package garteto;

/** Something that carries an ad debug id. */
public class DebugIdSource {
    public final String id;

    public DebugIdSource(String id) {
        this.id = id;
    }
}
