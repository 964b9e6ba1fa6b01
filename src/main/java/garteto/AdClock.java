package garteto;

/** The clock ad sessions are timed by. */
public class AdClock {
}
