package garteto;

/** Called when an ad is attached to its host. */
public interface AdAttachListener {
    void onAdAttached();
}
