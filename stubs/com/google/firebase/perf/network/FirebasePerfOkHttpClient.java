// Stand-in for firebase-perf's FirebasePerfOkHttpClient, written from the app's calls: enqueues the call unmeasured.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {
    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
