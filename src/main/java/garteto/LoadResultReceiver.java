package garteto;

/** Receives the result future of a load. */
public interface LoadResultReceiver {
    void onLoadResult(Object result);
}
