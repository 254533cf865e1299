/*
 * Callback for an ad request's JSON result or its failure.
 */
package com.veldatra.services.common;

import com.google.gson.JsonObject;

public interface AdResultListener {
    void getResponse(JsonObject resultJson);

    void getFailure(MomentoError error);
}
