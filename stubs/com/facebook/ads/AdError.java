// Stand-in for Audience Network's AdError (not the vendor's code): the code and message of a failed load.
package com.facebook.ads;

public class AdError {

    /** Reported when no ad is available. */
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "AdError{code=" + errorCode + ", message=" + errorMessage + "}";
    }
}
