/*
 * Sends banner impression and click tracking events as fire-and-forget HTTP GET requests. The
 * constructor takes the location, DSP value and request id from the BannerData. Both public
 * senders pass an event name to sendEvent, which builds the full URL, enqueues the call
 * asynchronously and only logs the outcome.
 */
package com.veldatra.services.banner.ads.network;

import com.veldatra.ads.MomentoAdLocation;
import com.veldatra.services.banner.ads.model.BannerData;
import com.veldatra.services.common.RetrofitFactory;
import com.veldatra.services.log.ADLog;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class UrlEventTracker {
    private RetrofitFactory mFactory;
    private String mDsp;
    private String mRequestId;
    private MomentoAdLocation mLocation;

    public UrlEventTracker(BannerData data) {
        mLocation = data.getLocation();
        mFactory = RetrofitFactory.getInstance();
        mDsp = data.getDsp();
        mRequestId = data.getRequestId();
    }


    private void sendEvent(final String event) {
        ADLog.entered();

        Retrofit retrofit = mFactory.create(mLocation, "TC_STRING_TYPE");

        String url = retrofit.baseUrl() +
                "ad" + "/" +
                mDsp + "/" +
                event + "/" +
                mRequestId;

        TrackingEventService service = retrofit.create(TrackingEventService.class);
        // Retrofit delivers non-2xx status codes to onResponse. Only transport or conversion
        // failures reach onFailure, and neither path retries.
        service.tracking(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ADLog.d(event + " response : " + response.code());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ADLog.d(t.getMessage());
            }
        });
    }


    public void sendImpression () {
        sendEvent("impression");
    }

    public void sendClick() {
        sendEvent("click");
    }



    private interface TrackingEventService {
        @GET
        Call<ResponseBody> tracking(@Url String url);
    }
}
