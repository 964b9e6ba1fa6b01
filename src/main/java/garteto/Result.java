/*
 * Supplies the failure side of a result. Failure wraps a non-null exception and compares and
 * hashes by that exception. exceptionOrNull returns the exception when given a Failure and null
 * for any other value, so any non-Failure object counts as success.
 */
package garteto;

import java.io.Serializable;
import java.util.Objects;

public final class Result<T> implements Serializable {

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            ArgChecks.notNullParam(exception, "exception");
            this.exception = exception;
        }

        public final boolean equals(Object obj) {
            return (obj instanceof Failure) && Objects.equals(this.exception, ((Failure) obj).exception);
        }

        public final int hashCode() {
            return this.exception.hashCode();
        }

        public final String toString() {
            StringBuilder builder = new StringBuilder("Failure(");
            builder.append(this.exception);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }
}
