package garteto;

import java.util.concurrent.CompletableFuture;

/** A result that is set later. */
public class PendingResult extends CompletableFuture<Object> {
}
