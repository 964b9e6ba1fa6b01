package garteto;

/** Decides which ad network serves (a value here). */
public class NetworkDecisionManager {
}
