// Stand-in for Audience Network's AdError (not the vendor's code): the code and message of a failed load.
package com.facebook.ads;

public class AdError {

    /** Reported when no ad is available. */
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    /** Reported when the ad could not be shown or rendered. */
    public static final AdError INTERNAL_ERROR = new AdError(2001, "Internal error");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "AdError{code=" + errorCode + ", message=" + errorMessage + "}";
    }
}
