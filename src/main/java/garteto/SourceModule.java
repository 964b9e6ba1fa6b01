package garteto;

/** The module a factory belongs to (a value only). */
public class SourceModule {
}
