package garteto;

/** The result of a failed service connection: its code (1 service missing, 2 update required, 8 internal error). */
public final class qe {
    public final int code;

    public qe(int code) {
        this.code = code;
    }
}
