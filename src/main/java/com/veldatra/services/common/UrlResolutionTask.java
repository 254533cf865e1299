package com.veldatra.services.common;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.veldatra.services.device.Device;
import com.veldatra.services.log.ADLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

/**
 * This utility class will resolve redirection for URLs.
 */
public class UrlResolutionTask extends AsyncTask<String, Void, String> {
    public static final String HTTP = "http";
    public static final String HTTPS = "https";
    /**
     * Caps the number of hops per resolution. After 10, the last requested URL is returned even if
     * it still redirects.
     */
    private static final int REDIRECT_LIMIT = 10;
    // limiting redirection number

    /**
     * Listener used for determining whether this Url resolution Task completed successfully.
     */
    public interface UrlResolutionListener {

        /**
         * Callback for when we are able to resolve a Url.
         */
        void onSuccess(String url);
        /**
         * Called instead of any network work when resolution is not requested, with the URL
         * unchanged.
         */
        void onNotTryResolve(String url);

        /**
         * Callback for when the resolution fails.
         */
        void onFailure(String message, String url, Throwable error);
    }

    // Listener that will be notified if we are able to successfully resolve this Url
    private UrlResolutionListener mListener;
    private String mResolveFailedUrl = null;
    private int mTimeOutMillSec = 0;
    /**
     * Set when this task is stopped or times out; it ends this task's loop only.
     */
    private volatile boolean isStop = false;
    private AtomicReference<HttpURLConnection> connectionRefForResolving = new AtomicReference<HttpURLConnection>(null);
    private String mBaseUrl = null;

    UrlResolutionTask(final UrlResolutionListener listener) {
        mListener = listener;
    }

    /**
     * Returns null when no task was started; in that case the listener has already been called.
     */
    public static UrlResolutionTask getResolvedUrl(boolean activeResolve, final String url, final UrlResolutionListener listener) {
        if (!activeResolve) {
            listener.onNotTryResolve(url);
            return null;
        }

        final UrlResolutionTask urlResolutionTask = new UrlResolutionTask(listener);
        urlResolutionTask.isStop = false;
        try {
            AsyncTasks.safeExecuteOnExecutor(urlResolutionTask, url);
        } catch (Exception e) {
            listener.onFailure("Failed to resolve url", null, e);
            return null;
        }

        return urlResolutionTask;
    }

    @Override
    protected String doInBackground(final String... params) {
        // Return early if we don't have a URL specified
        if (params == null || params.length == 0) {
            return null;
        }

        String url = null;
        String urlFinal = null;

        mResolveFailedUrl = null;

        try {
            urlFinal = params[0];
            mBaseUrl = params[0];

            int redirectCount = 0;
            // Loop ends when a response is not a 3xx, giving a null location, when the hop limit
            // is reached, or when stopped.
            while (urlFinal != null && redirectCount < REDIRECT_LIMIT && !isStop) {
                final String scheme = Uri.parse(urlFinal).getScheme();
                if (!HTTP.equalsIgnoreCase(scheme) && !HTTPS.equalsIgnoreCase(scheme)) {
                    // if we found the final Url, it may have the unavailable scheme for this SDK.
                    // set it and break loop.
                    return urlFinal;
                }
                // keep the last requested Url; it is the result once there is no further redirection
                url = urlFinal;
                urlFinal = getRedirectLocation(urlFinal);
                redirectCount++;
            }

        } catch (SocketTimeoutException e) {
            ADLog.d("SocketTimeoutException");
            isStop = true;
            cancel(true);
            // A timeout reports failure with the starting URL on the main thread and sets isStop,
            // so onCancelled does not report it a second time.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mListener.onFailure("Task for resolving url was timeout", mBaseUrl, null);
                }
            });
            return null;
        } catch (SocketException e) {
            ADLog.d("SocketException");
            return null;
        } catch (final IOException e) {
            mResolveFailedUrl = urlFinal;
            return null;
        } catch (final URISyntaxException e) {
            mResolveFailedUrl = urlFinal;
            return null;
        } catch (final NullPointerException e) {
            mResolveFailedUrl = urlFinal;
            return null;
        }

        return url;
    }

    private String getRedirectLocation(final String baseUrl) throws IOException, URISyntaxException {
        HttpURLConnection httpUrlConnection = null;
        String redirectLocation = null;
        try {
            // Redirects are not followed automatically, so that each location can be read before it is requested.
            httpUrlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(baseUrl).openConnection());

            httpUrlConnection.setRequestProperty("User-Agent", Device.getMomentoUserAgent());
            httpUrlConnection.setInstanceFollowRedirects(false);
            // A zero or negative timeout leaves the connection's default timeouts in place.
            if (mTimeOutMillSec > 0) {
                httpUrlConnection.setConnectTimeout(mTimeOutMillSec);
                httpUrlConnection.setReadTimeout(mTimeOutMillSec);
            }
            // Published so that resolveCancel can disconnect a connection that is still in
            // progress.
            connectionRefForResolving.set(httpUrlConnection);
            redirectLocation = resolveRedirectLocation(baseUrl, httpUrlConnection);
        } finally {
            ADLog.d("http url connection finally");
            if(httpUrlConnection != null) {
                InputStream is = null;
                // getInputStream can throw here, for example on an error status. Such an exception
                // replaces the result and reaches doInBackground's IOException handler.
                is=httpUrlConnection.getInputStream();
                if (is != null) {
                    try {
                        ADLog.d("http url connection socket close");
                        is.close();
                    } catch (final IOException e) {
                        ADLog.d("IOException when closing httpUrlConnection. Ignoring.");
                    }
                }
                httpUrlConnection.disconnect();
                // Cleared only if still this connection, so a reference already taken by a cancel
                // is left untouched.
                connectionRefForResolving.compareAndSet(httpUrlConnection, null);
            }
        }

        return redirectLocation;
    }

    private String resolveRedirectLocation(final String baseUrl,
                                           final HttpURLConnection httpUrlConnection) throws IOException, URISyntaxException {
        // If the URL to connect to has some unescaped chars (e.g.: white spaces), we need to encode it
        URI baseUri;
        try {
            baseUri = new URI(baseUrl);
        } catch (URISyntaxException e) {
            // Falls back to the fully encoded string. Relative redirects resolved against it may
            // then lose the original host.
            baseUri = new URI(Uri.encode(baseUrl));
        }

        String redirectLocation = null;
        final int responseCode = httpUrlConnection.getResponseCode();
        String redirectUrl = httpUrlConnection.getHeaderField("location");

        ADLog.d("responseCode : " + responseCode);
        ADLog.d("baseUrl : " + baseUrl);

        // Only 3xx responses yield a location. A missing Location header raises a
        // NullPointerException, which doInBackground records as a failed URL.
        if (responseCode >= 300 && responseCode < 400) {
            try {
                // We need to merge the given URL with the redirection before calling toString()
                redirectLocation = baseUri.resolve(redirectUrl).toString();
                ADLog.d("resolve url : " + redirectLocation);
            } catch (IllegalArgumentException e) {
                ADLog.d("Invalid URL redirection. baseUrl=" + baseUrl
                        + "\n redirectUrl=" + redirectUrl);
                throw new URISyntaxException(redirectUrl, "Unable to parse invalid URL");
            } catch (NullPointerException e) {
                ADLog.d("Invalid URL redirection. baseUrl=" + baseUrl
                        + "\n redirectUrl=" + redirectUrl);
                throw e;
            }
        }

        return redirectLocation;
    }


    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        // A null result is treated as cancellation, so the listener gets onFailure unless the task
        // was stopped.
        if (isCancelled() || s == null) {
            onCancelled();
        } else {
            connectionRefForResolving.set(null);
            mListener.onSuccess(s);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        connectionRefForResolving.set(null);

        // No failure is reported after a stop, because resolveCancel's caller or the timeout
        // handler has already handled it.
        if (!isStop) {
            mListener.onFailure("Task for resolving url was cancelled", mResolveFailedUrl, null);
        }
    }

    public void setResolveTimeout(int time) {
        this.mTimeOutMillSec = time;
    }

    public void resolveCancel() {
        ADLog.d("resolveCancel");
        isStop = true;
        cancel(true);

        disconnectConnectionForResolving();
    }

    private void disconnectConnectionForResolving() {
        final HttpURLConnection connection = connectionRefForResolving.getAndSet(null);

        if (connection != null) {
            // Disconnect runs off the calling thread, since closing a live connection can block.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    connection.disconnect();
                }
            }).start();
        }
    }

}
