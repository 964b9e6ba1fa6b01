package garteto;

/** An ad configuration (a value only). */
public class oi4 {
}
