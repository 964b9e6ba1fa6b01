package garteto;

/**
 * Told a request code.
 */
public interface CodeReceiver {
    void onCode(int code);
}
