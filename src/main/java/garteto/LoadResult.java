package garteto;

import java.util.concurrent.CompletableFuture;

/** The handle of a load's outcome: completes with the loaded value or the failure. */
public class LoadResult extends CompletableFuture<Object> {
}
