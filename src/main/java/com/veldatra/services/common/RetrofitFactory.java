/*
 * Builds a Retrofit client for ad requests, choosing the host, the OkHttp interceptor and the Gson
 * converter from SDK flags, the ad location and a converter type. Each create call returns a fresh
 * Retrofit with its own OkHttpClient, and the lazily made singleton holds no state.
 */
package com.veldatra.services.common;

import com.google.gson.GsonBuilder;
import com.veldatra.ads.MomentoAdLocation;
import com.veldatra.services.properties.SdkProperties;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    private static final String OPERATE_URL = "https://ssp-ad.adserver.example/";
    private static final String MEDIATION_URL = "https://ssp-ad-med.adserver.example/";
    private static final String DEVELOP_URL = "https://ssp-ad-dev.adserver.example/";
    private static RetrofitFactory retrofitFactory;

    public static final String TC_STRING_TYPE = "TC_STRING_TYPE";
    /**
     * The default type is the same value, so callers using it also get null-serializing JSON.
     */
    public static final String DEFAULT_TYPE = TC_STRING_TYPE;

    private RetrofitFactory() { }

    public static RetrofitFactory getInstance() {
        if(retrofitFactory == null) {
            retrofitFactory = new RetrofitFactory();
        }
        return retrofitFactory;
    }

    public Retrofit create(MomentoAdLocation adLocation, String type) {
        String baseUrl;
        // Debug mode takes precedence over location: even BANNER_MEDIATION goes to the development
        // host while it is on.
        if(SdkProperties.getDebugMode()) {
            baseUrl = DEVELOP_URL;
        } else if (adLocation == MomentoAdLocation.BANNER_MEDIATION) {
            baseUrl = MEDIATION_URL;
        } else {
            baseUrl = OPERATE_URL;
        }

        Interceptor inter;
        // Test mode installs FakeInterceptor for the location in place of MomentoInterceptor,
        // whichever host was chosen.
        if (SdkProperties.isTestMode()) {
            inter = new FakeInterceptor(adLocation);
        } else {
            inter = new MomentoInterceptor();
        }

        GsonConverterFactory gsonFactory;
        switch (type) {
            case TC_STRING_TYPE: {
                // serializeNulls keeps members whose value is null, so a null consent is sent as
                // JSON null instead of being dropped.
                gsonFactory = GsonConverterFactory.create(new GsonBuilder().serializeNulls().create());
            }
            break;

            default: {
                gsonFactory = GsonConverterFactory.create();
            }
            break;
        }

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(gsonFactory)
                .client(new OkHttpClient.Builder()
                        .addInterceptor(inter).build())
                .build();
    }

}
