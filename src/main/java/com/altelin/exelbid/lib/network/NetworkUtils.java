/*
 * Static helpers for connectivity checks, URL encoding, user-agent lookup and a blocking HTTP
 * exchange driven by a BaseRequest. baseHttpURLConnertionRequest puts GET and DELETE params in the
 * URL or writes POST and PUT params as the body, then reads the status, body and headers into an
 * HttpResponse and disconnects in every case. getHttpUrlConnection re-encodes the URL and wraps
 * the connection with Firebase Performance instrumentation. The user agent is a WebView default
 * cached in a volatile field once fetched on the main thread, with the http.agent system property
 * as fallback.
 */
package com.altelin.exelbid.lib.network;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.altelin.exelbid.lib.utils.ExelLog;
import com.altelin.exelbid.lib.utils.PermissionUtils2;
import com.altelin.exelbid.lib.utils.Preconditions;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NetworkUtils {
    public static final String RESULT_STRING = "data";
    public static final String RESULT_ERRORCODE = "errorCode";
    public static final String RESULT_ERRORMESSAGE = "errorMessage";

    /**
     * Negative so they cannot collide with the connected codes 0 to 2.
     */
    public static final int NETWORK_DISCONNECTED = -100;
    public static final int NETWORK_PERMISSION = -200;

    public static final int NETWORK_CONNECTED_3G = 0;
    public static final int NETWORK_CONNECTED_WIFI = 1;
    public static final int NETWORK_CONNECTED_ETC = 2;

    private static final String systemUserAgent;

    private static volatile String userAgentOverride;

    public static int NetworkStateCheck(Context ctx) {
        if (ctx == null) {
            return NETWORK_DISCONNECTED;
        }
        // Checked before ConnectivityManager is queried, because reading the active network needs
        // ACCESS_NETWORK_STATE; a null context counts as disconnected.
        if (!PermissionUtils2.isPermissionGranted(ctx, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return NETWORK_PERMISSION;
        }

        final ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return NETWORK_CONNECTED_WIFI;
                case ConnectivityManager.TYPE_MOBILE:
                    return NETWORK_CONNECTED_3G;
                default:
                    // Any connected type other than Wi-Fi or mobile maps to ETC, which isConnected
                    // still counts as connected.
                    return NETWORK_CONNECTED_ETC;
            }
        } else {
            return NETWORK_DISCONNECTED;
        }
    }

    public static boolean isConnected(Context ctx) {
        int networkState = NetworkStateCheck(ctx);
        return networkState != NetworkUtils.NETWORK_DISCONNECTED
                && networkState != NetworkUtils.NETWORK_PERMISSION;
    }

    static URI toUri(String url) throws MalformedURLException, URISyntaxException {
        try {
            URL asUrl = new URL(url);
             
            return new URI(asUrl.getProtocol(), asUrl.getUserInfo(), asUrl.getHost(),
                    asUrl.getPort(), asUrl.getPath(), asUrl.getQuery(), asUrl.getRef());
        } catch (Exception e) {
             
            ExelLog.e("Failed to encode url: " + url);
            throw e;
        }
    }

    // Returns true when the url cannot be parsed as a URI as it is.
    static boolean isValidUri(String url) {
        try {
             
            new URI(url);
            return false;
        } catch (URISyntaxException e) {
             
            return true;
        }
    }

    static boolean isImproperlyEncoded(String url) {
        try {
             
            // A malformed percent sequence such as "%zz" makes decode throw
            // IllegalArgumentException, which is not caught here and reaches the caller.
            URLDecoder.decode(url, "UTF-8");
             
            return false;
        } catch (UnsupportedEncodingException e) {
             
            ExelLog.e("Url is improperly encoded: " + url);
            return true;
        }
    }

    public static HttpResponse baseHttpURLConnertionRequest(BaseRequest request, HttpURLConnection conn) throws IOException {
        HttpResponse response = new HttpResponse();
        // elapsedRealtime is monotonic, so networkTimeMs is not disturbed by wall-clock changes.
        long requestTime = SystemClock.elapsedRealtime();
        String url = request.getUrl();
        HttpURLConnection urlConnection = null;

        if (request.getMethod() == HttpMethod.GET
                || request.getMethod() == HttpMethod.DELETE) {
            String paramStr = request.getParmsToString();
            if (!TextUtils.isEmpty(paramStr)) {
                url += "?" + paramStr;
            }
        }

        StringBuffer log = new StringBuffer();
        log.append("/////// Network Log ///////");
        log.append("\n[[[[REQUEST - ").append(request.getMethod()).append("]]]]");
        log.append("\n\t[URL]\n\t\t").append(url);
        log.append("\n\t[HEADER]\n\t\t").append(request.getHeaderToLogString());

        try {
            urlConnection = getHttpUrlConnection(url);
            urlConnection.setRequestMethod(request.getMethod().toString());
            request.bindHeaderParams(urlConnection);

            if (request.getMethod() == HttpMethod.POST || request.getMethod() == HttpMethod.PUT) {
                urlConnection.setDoOutput(true);
                urlConnection.addRequestProperty("Content-Type", request.getContentType());

                DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
                String params = request.getParmsToString();
                log.append("\n\t[BODY]").append("\n\t\t").append(params);
                // getBytes uses the platform default charset, not getCharset.
                wr.write(params.getBytes());
                wr.flush();
                wr.close();
            }

            // getResponseCode sends the request if it has not gone out yet and blocks until the
            // status line arrives or the timeout expires.
            response.statusCode = urlConnection.getResponseCode();
            response.statusMessage = urlConnection.getResponseMessage();
             
            // The body is read only for exactly 200, so any other status leaves data null. Lines
            // are joined without separators, so line breaks in the body are lost.
            if (response.statusCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(urlConnection.getInputStream()));
                 
                String inputLine;
                 
                StringBuffer resultData = new StringBuffer();
                 
                while ((inputLine = in.readLine()) != null) {
                    resultData.append(inputLine);
                     
                }
                 
                in.close();

                response.data = resultData.toString();
            } else {
                ExelLog.e("GET request not worked");
            }
            response.headers = new HashMap<String, String>();
            Map<String, List<String>> headerMap = urlConnection.getHeaderFields();

            Iterator iColIt = headerMap.entrySet().iterator();
            while (iColIt.hasNext()) {
                Map.Entry m = (Map.Entry) iColIt.next();
                // A header with several values keeps only its last one, because each put
                // overwrites the same key; HttpURLConnection also reports the status line under a
                // null key.
                List<String> list = (List<String>) m.getValue();

                Iterator iColIt2 = list.iterator();
                while (iColIt2.hasNext()) {
                    response.headers.put((String) m.getKey(), (String) iColIt2.next());
                }
            }

             
             

            response.networkTimeMs = SystemClock.elapsedRealtime() - requestTime;

            log.append("\n\n[[[[RESPONSE - ").append(response.statusCode).append("]]]]");
            log.append("\n\t[HEADER]").append("\n\t\t").append(response.headers.toString());
            log.append("\n\t[MSG]").append("\n\t\t").append(response.statusMessage);
            log.append("\n\t[BODY]").append("\n\t\t").append(response.data);

            ExelLog.d("NetworkUtils", log.toString());
        } catch(Exception e) {
            e.printStackTrace();
            ExelLog.e("NetworkUtils", "[rsp]" + "\n" + "[Error]" + e.getMessage() + "\n" + "url :" + url + "\n" +e.toString());
            // The exception is rethrown after logging, and finally still disconnects the
            // connection.
            throw e;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return response;
    }

    static {
        String userAgent;
        try {
            // A missing property gives the default empty string, and a SecurityException also
            // gives an empty string, so systemUserAgent is never null.
            userAgent = System.getProperty("http.agent", ""); 
        } catch (SecurityException e) {
            userAgent = "";
            ExelLog.e("Unable to get system user agent.");
        }

        systemUserAgent = userAgent != null ? userAgent : "";
    }

    public static HttpURLConnection getHttpUrlConnection(String url) throws IOException {
        Preconditions.checkNotNull(url);
        // Improper encoding is rejected outright, but a failure inside urlEncode falls back to the
        // URL as given.
        if (isImproperlyEncoded(url)) {
            throw new IllegalArgumentException("URL is improperly encoded: " + url);
        }
        try {
            url = urlEncode(url);
        } catch (Exception exception) {
            // fall back to the url as given
        }
        HttpURLConnection out = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
        out.setRequestProperty("user-agent", getCachedUserAgent());
        // 2500 ms each for connect and read, so a slow server surfaces as a
        // SocketTimeoutException.
        out.setConnectTimeout(2500);
        out.setReadTimeout(2500);

        return out;
    }

    public static String getCachedUserAgent() {
        // A non-null override wins even when it is empty, which happens after setUserAgent has
        // failed once.
        return userAgentOverride != null ? userAgentOverride : systemUserAgent;
    }

    public static String getUserAgent(Context ctx) {
        String userAgentOverride = NetworkUtils.userAgentOverride;

        if (!TextUtils.isEmpty(userAgentOverride)) {
            return userAgentOverride;
        }

        // Off the main thread this does nothing, so the result falls back to systemUserAgent until
        // a main-thread call caches the WebView agent.
        setUserAgent(ctx);
        userAgentOverride = NetworkUtils.userAgentOverride;

        return TextUtils.isEmpty(userAgentOverride) ? systemUserAgent : userAgentOverride;
    }

    public static void setUserAgent(Context ctx) {
        // Once a non-empty agent is cached it is never fetched again.
        if (!TextUtils.isEmpty(userAgentOverride)) {
            return;
        }

        // WebSettings is queried only on the main thread; other threads leave the override unset,
        // so a later main-thread call can still fetch it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }

        String userAgentOverride;

        try {
            userAgentOverride = WebSettings.getDefaultUserAgent(ctx);
        } catch (Exception e) {
            userAgentOverride = "";
            ExelLog.e("Failed to get a user agent. Defaulting to the system user agent.");
        }

        NetworkUtils.userAgentOverride = userAgentOverride;
    }

    public static String urlEncode(String url) throws UnsupportedEncodingException, URISyntaxException, MalformedURLException {
        Preconditions.checkNotNull(url);
        if (isImproperlyEncoded(url)) {
            throw new UnsupportedEncodingException("URL is improperly encoded: " + url);
        }
        URI uri = isValidUri(url)
                ? toUri(url)
                : new URI(url);
        // toURL needs an absolute URI, so a relative string throws IllegalArgumentException here.
        return uri.toURL().toString();
    }
}
