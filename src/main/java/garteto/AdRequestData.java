package garteto;

/** An ad request (a value only). */
public class AdRequestData {
}
