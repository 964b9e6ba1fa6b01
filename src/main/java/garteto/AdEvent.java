package garteto;

/** An ad event handed to an AdStore. */
public interface AdEvent {
}
