// Stand-in for Meta Audience Network's AdError: why a load failed (the stand-in loads never fail).
package com.facebook.ads;

public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
