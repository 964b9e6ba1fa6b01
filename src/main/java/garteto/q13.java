package garteto;

/** Receives the result future of a load. */
public interface q13 {
    void zzd(Object result);
}
