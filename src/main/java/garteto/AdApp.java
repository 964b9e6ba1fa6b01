package garteto;

/** The app an app event comes from (a value only). */
public class AdApp {
}
