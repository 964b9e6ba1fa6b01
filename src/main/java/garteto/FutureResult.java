package garteto;

import java.util.concurrent.Future;

/**
 * A result that arrives later.
 */
public interface FutureResult extends Future {
}
