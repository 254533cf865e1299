/*
 * Sends analytics events as JSON to a fixed reporting endpoint through one shared Retrofit client.
 * getInstance creates the client once. Each send builds the Retrofit service, issues an
 * asynchronous PUT, and only logs the response or failure.
 */
package com.veldatra.services.common;

import com.google.gson.JsonObject;
import com.veldatra.services.log.ADLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.PUT;

public class DataReporter {
    private static final String REPORTING_BASE_URL = "https://report.adservice.example/kinesis/";
    private static DataReporter mDataReporter = null;
    private Retrofit mRetrofit= null;

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static DataReporter getInstance() {
        if ( mDataReporter == null ) {
            mDataReporter = new DataReporter();
        }
        return mDataReporter;
    }

    private DataReporter() {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(REPORTING_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public void send(JsonObject reqBody) {
        ADLog.entered();

        DataReporter.AWSRequestService requestService = mRetrofit.create(DataReporter.AWSRequestService.class);
        // event_name is used only in the log lines; when the key is absent, the label becomes the
        // literal text "null".
        final String eventName = reqBody.get("event_name") != null ?reqBody.get("event_name").getAsString():"null";

        Call<JsonObject> responseBodyCall = requestService.response(reqBody);
        // enqueue returns at once and the request runs in the background; the result is never
        // passed back to the caller.
        responseBodyCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Called for any HTTP status, not only 2xx; body() is null for error statuses, and
                // String.valueOf prints that as "null".
                ADLog.d(eventName + " send response body " + response.code() + " : " + String.valueOf(response.body()));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                ADLog.d(t.getMessage());
            }
        });
    }

    /**
     * The relative path "event" resolves against the base URL, whose trailing slash keeps the
     * kinesis segment, so requests go to .../kinesis/event with the body serialized by Gson.
     */
    interface AWSRequestService {
        @Headers("Content-Type:application/json; charset=utf-8")
        @PUT("event")
        Call<JsonObject> response(@Body JsonObject reqBody);
    }
}
