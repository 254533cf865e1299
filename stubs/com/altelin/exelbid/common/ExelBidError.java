// Stand-in for the ExelBid ads SDK error kinds (not the vendor's code).
package com.altelin.exelbid.common;

public enum ExelBidError {
    NONE("No error"),
    CANCEL("Request cancelled"),
    NETWORK_DISCONNECTED("Network disconnected"),
    NETWORK_RESPONSE("No ad in the response"),
    NETWORK_EXCEPTION("Network exception");

    private final String errorMessage;

    ExelBidError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
