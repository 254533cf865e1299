// Stand-in for the AdMixer SDK response (not the vendor's code): error code, message and body of a server reply.
package com.mitetix.admixer.common.core;

import org.json.JSONObject;

public class AdResponse {

    private int errorCode;
    private String errorMessage;
    private JSONObject body;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setBody(JSONObject body) {
        this.body = body;
    }

    /** The media configuration carried in the body, or null. */
    public JSONObject getConfig() {
        return body;
    }
}
