/*
 * An immutable value that pairs an integer status code with a session token that may be null.
 * Equality, hashing and toString are all by value. equals accepts any AbstractOverlayDisplayState
 * and compares it through its getters, so an instance of another subclass with the same code and
 * token counts as equal.
 */
package garteto;

public final class OverlayDisplayState extends AbstractOverlayDisplayState {
    public final int statusCode;
    public final String sessionToken;

    public OverlayDisplayState(int statusCode, String sessionToken) {
        this.statusCode = statusCode;
        this.sessionToken = sessionToken;
    }

    @Override
    public final int getStatusCode() {
        return this.statusCode;
    }

    @Override
    public final String getSessionToken() {
        return this.sessionToken;
    }

    /**
     * A null token equals only a null token. A non-null token is compared with String.equals, so
     * matching is case-sensitive.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AbstractOverlayDisplayState) {
            AbstractOverlayDisplayState other = (AbstractOverlayDisplayState) obj;
            if (this.statusCode == other.getStatusCode()) {
                String str = this.sessionToken;
                if (str == null ? other.getSessionToken() == null : str.equals(other.getSessionToken())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The status code is XORed with 1000003 and then multiplied by 1000003 to spread it. The
     * token's hash is then XORed in, and a null token adds 0. Values that are equal therefore hash
     * the same.
     */
    public final int hashCode() {
        int i = (this.statusCode ^ 1000003) * 1000003;
        String str = this.sessionToken;
        return i ^ (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return "OverlayDisplayState{statusCode=" + this.statusCode + ", sessionToken=" + this.sessionToken + "}";
    }
}
