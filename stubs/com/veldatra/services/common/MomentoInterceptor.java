// Stand-in for the Momento ads SDK request interceptor (not the vendor's code): sends each request with the Momento user agent.
package com.veldatra.services.common;

import com.veldatra.services.device.Device;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MomentoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("User-Agent", Device.getMomentoUserAgent())
                .build();
        return chain.proceed(request);
    }
}
