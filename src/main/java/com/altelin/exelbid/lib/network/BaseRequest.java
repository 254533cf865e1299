/*
 * Holds the headers, parameters and target URL of one HTTP request, and runs the request through
 * an HttpRequestTask on the AsyncTask thread pool. Subclasses supply the HTTP method and
 * parseResponse. execute cancels any unfinished earlier task before it starts a new one. The
 * shared param map is serialized as a JSON object or as a URL-encoded query string, depending on
 * getContentType, and bindHeaderParams copies the headers onto the connection.
 */
package com.altelin.exelbid.lib.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest<T> {
    public static final String UID_KEY = "uid";
    public static final String UID_TYPE = "uid_type";
    public static final String UID20 = "uidtoken";

    /**
     * Filled by initHeaders, which HttpRequestTask calls in doInBackground, and by addHeader; a
     * repeated key overwrites the earlier value.
     */
    private HashMap<String, String> headers = new HashMap<>();
    private HashMap<String, String> params = new HashMap<>();
    protected Context appContext;
    /**
     * Each constructor sets only one of requestUrl or urlString; getUrl prefers requestUrl
     * whenever it is non-null.
     */
    protected RequestUrl requestUrl;
    private String urlString;
    private HttpRequestTask<T> task;

    public BaseRequest(Context context, RequestUrl url) {
        appContext = context;
        requestUrl = url;
    } 

    public BaseRequest(Context context, String urlString) {
        appContext = context;
        this.urlString = urlString;
    }

    protected void initHeaders() {
        headers.put("Content-Type", getContentType());
        headers.put("User-Agent", NetworkUtils.getUserAgent(getContext()));
    }

    public abstract HttpMethod getMethod();

    /**
     * Null or empty values are dropped, so no key is stored with an empty value; putting an
     * existing key again replaces its value.
     */
    public void addParam(String key, String value) {
        if (TextUtils.isEmpty(value))
            return;
        params.put(key, value);
    }

    protected void addHeader(String key, String value) {
        if (TextUtils.isEmpty(value))
            return;
        headers.put(key, value);
    }

    public void cancel() {
        if (task != null) task.cancel(true);
    }

    @SuppressLint("NewApi")
    public final void execute(HttpRequestTask.ResponseListener<T> taskListener) {

        // A pending or running earlier task is cancelled and dropped, while a finished one is
        // simply replaced, so this request keeps at most one live task.
        if ((task != null) && (task.getStatus() != AsyncTask.Status.FINISHED)) {
            cancel();
            task = null;
        }
        task = new HttpRequestTask<>(this);
        task.setOnRequestListener(taskListener);
        // The thread-pool executor lets several requests run in parallel instead of queuing on
        // AsyncTask's serial default executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public Context getContext() {
        return appContext;
    }

    public String getUrl() {
        if (requestUrl == null) 
            return urlString;
        return requestUrl.getUrl();
    }

    public String getContentType() {
        return "text/plain";
         
    }

    public String getCharset() {
         
        return "UTF-8";
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public final HashMap<String, String> getHeader() {
        return headers;
    }

    public String getParmsToString() {
        // Only the exact string application/json selects a JSON body; any other content type,
        // including the default text/plain, yields a URL-encoded query string.
        if ("application/json".equals(getContentType())) {
            return buildJsonBody();
        } else {
            return buildQueryString(true);
        }
    }

    public String getHeaderToLogString() {
        return getHeader().toString();
    } 

    protected String buildJsonBody() {
        JSONObject body = new JSONObject();
        // Every value is stored as a JSON string, because the param map holds only strings.
        for (String key : getParams().keySet()) {
            String value = getParams().get(key);
            try {
                body.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return body.toString();
    }

    public void bindHeaderParams(URLConnection con) {
        for (String key : getHeader().keySet()) {
            String value = getHeader().get(key);
            try {
                con.addRequestProperty(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected abstract T parseResponse(NetworkResponse res);

    /**
     * Also true before execute has ever been called, because task is still null then.
     */
    public boolean isCanceled() {
        return (task == null || task.isCancelled());
    }

    private String buildQueryString(boolean isEncoded) {
        StringBuilder b = new StringBuilder();
        int paramCount = 0;
        for (String key : getParams().keySet()) {
            String value = getParams().get(key);

            // Empty values are skipped, so they never produce a bare "key=" pair.
            if (TextUtils.isEmpty(value))
                continue;

            if (isEncoded) {
                try {
                    key = URLEncoder.encode(key, getCharset());
                    value = URLEncoder.encode(value, getCharset());
                } catch (UnsupportedEncodingException e) {
                    // If the charset is not supported, that pair is left out instead of being sent
                    // unencoded.
                    continue;
                }
            }

            // paramCount only rises on the first pair and acts as a first-pair flag. For example,
            // {a:"1", b:"x y"} becomes "a=1&b=x+y", in HashMap iteration order rather than
            // insertion order.
            if (paramCount > 0) {
                b.append("&");
            } else {
                paramCount++;
            }

            b.append(key);
            b.append("=");
            b.append(value);
        }

        return b.toString();
    }

}
