// Stand-in for ironSource's IronSourceError: why a load failed (the stand-in loads never fail).
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    public final int code;
    public final String message;

    public IronSourceError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
