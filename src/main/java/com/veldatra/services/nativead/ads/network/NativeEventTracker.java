/*
 * Fires a single GET request to a tracking URL with the device's default User-Agent. The request
 * runs asynchronously through OkHttp, wrapped by Firebase Performance monitoring, and the result
 * is only logged, never returned or retried.
 */
package com.veldatra.services.nativead.ads.network;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.veldatra.services.device.Device;
import com.veldatra.services.log.ADLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NativeEventTracker {

    public void execute(String trackerUrl){
        ADLog.entered(
        );

        try {
            OkHttpClient client = new OkHttpClient();

            Request request = new Request.Builder()
                    .addHeader("User-Agent", Device.getDefaultUserAgent())
                    .url(trackerUrl)
                    .build();

            // Enqueue returns at once; the callbacks run later on an OkHttp worker thread and only
            // log the outcome.
            FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    ADLog.d("error + Connect Server Error is " );
                }

                @Override
                public void onResponse(final Call call, final Response response) {
                    ADLog.d("Response Code is " + response.code());
                }
            });
        } catch (final Exception e) {
            // An invalid URL makes the request builder throw; the exception is caught here and
            // only its message is logged.
            ADLog.d( e.getMessage());
        }
    }

}
