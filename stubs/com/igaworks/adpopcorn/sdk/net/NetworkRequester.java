// Stand-in for the AdPopcorn SDK's network client (not the vendor's code): reaches no ad server, every request answers with an error reply.
package com.igaworks.adpopcorn.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igaworks.adpopcorn.cores.model.ApiResponse;

import org.json.JSONObject;

public class NetworkRequester {

    public interface NetResponseListener {
        void onNetResponseListener(int resultType, ApiResponse response);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public NetworkRequester(Context context) {
    }

    public void requestPost(int resultType, String url, JSONObject params, NetResponseListener listener) {
        answerWithError(resultType, listener);
    }

    public void requestGet(int resultType, String url, String params, NetResponseListener listener) {
        answerWithError(resultType, listener);
    }

    // The campaign list reply comes back as result type 6.
    public void requestCampaignList(int pageIndex, NetResponseListener listener) {
        answerWithError(6, listener);
    }

    private void answerWithError(final int resultType, final NetResponseListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onNetResponseListener(resultType, new ApiResponse(true, ""));
            }
        });
    }
}
