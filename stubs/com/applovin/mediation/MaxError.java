// Stand-in for AppLovin MAX's load error (not the vendor's code): its code and message.
package com.applovin.mediation;

public class MaxError {

    /** Code reported when no ad is available. */
    public static final int NO_FILL = 204;

    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
