package garteto;

/** Shared holder of the pending load; also its lock. */
public class q74 {
    public kv1 a;
}
