// Stand-in for the AdPopcorn SDK's network client (not the vendor's code): reaches no ad server, every request answers with an error reply.
package com.igaworks.adpopcorn.base.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igaworks.adpopcorn.cores.model.ApiResponse;

public class NetworkRequester {

    public interface NetResponseListener {
        void onNetResponseListener(int resultType, ApiResponse response);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public NetworkRequester(Context context) {
    }

    public void sendRequest(int resultType, String url, String params, NetResponseListener listener) {
        handler.post(() -> listener.onNetResponseListener(resultType, new ApiResponse(true, "")));
    }
}
