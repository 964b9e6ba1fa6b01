package garteto;

/**
 * The delegate that an activity's compat layer works through.
 */
public class CompatDelegate {
}
