package garteto;

/** A reward item an ad grants (a value only). */
public class AdReward {
}
