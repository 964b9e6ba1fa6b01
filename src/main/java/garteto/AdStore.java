package garteto;

/** Something that drops its registered observers when an ad event ends. */
public interface AdStore {
    void removeObserver(AdEvent event);
}
