package garteto;

/** An ad configuration (a value only). */
public class AdLoadConfig {
}
