package garteto;

/** The player of an ad's video. */
public interface AdVideoPlayer {
    /** Told when playback has reached the end. */
    void notifyEnded();
}
