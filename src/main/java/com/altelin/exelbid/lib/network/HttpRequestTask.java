/*
 * Runs one BaseRequest off the main thread. doInBackground builds the request headers, checks
 * connectivity and cancellation, sends the request through NetworkUtils and, for a 2xx status,
 * lets the request parse the result. onPostExecute then reports on the main thread, calling
 * onFailed when the response is not OK and onResult with the parsed data otherwise.
 */
package com.altelin.exelbid.lib.network;

import android.os.AsyncTask;

import com.altelin.exelbid.common.ExelBidError;
import com.altelin.exelbid.lib.utils.ExelLog;

import java.net.HttpURLConnection;

public class HttpRequestTask<T> extends AsyncTask<Void, NetworkResponse<T>, NetworkResponse<T>> {
    private BaseRequest<T>				request;
    private HttpURLConnection connection;
    private ResponseListener<T>			listener;

    public interface ResponseListener<T> {
        void onFailed(NetworkResponse netResponse);

        void onResult(T result);
    }

    public HttpRequestTask(BaseRequest<T> request) {
        this.request = request;
    }

    private NetworkResponse<T> performRequest(NetworkResponse<T> res) {
        // With no connection or no network-state permission (isConnected treats both as
        // disconnected), the task returns NETWORK_DISCONNECTED before any I/O.
        if (!NetworkUtils.isConnected(request.getContext())) {
            res.error = ExelBidError.NETWORK_DISCONNECTED; 
            return res;
        }

        try {
            if (isCancelled()) { 
                res.error = ExelBidError.CANCEL;
                return res;
            }
            res.netResponse = NetworkUtils.baseHttpURLConnertionRequest(request, connection);



            // Any status from 200 to 299 inclusive is treated as success, and parseResponse runs
            // only then.
            if (res.getNetworkStatusCode() >= HttpURLConnection.HTTP_OK && res.getNetworkStatusCode() <= 299) {
                res.error = ExelBidError.NONE;
                res.data = request.parseResponse(res);
            } else {
                res.error = ExelBidError.NETWORK_RESPONSE;
            }
            
        } catch (Exception e) {
            e.printStackTrace();
             // Exceptions from the exchange or from parseResponse are recorded on the response
             // instead of escaping doInBackground.
             res.exception(e);
        }
        return res;
    }

    @Override
    protected void onProgressUpdate(NetworkResponse<T>... values) {
        if(values == null || values.length <= 0)
            return;

        if(listener != null){
            listener.onResult(values[0].getResultData());
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled(); 
        try {
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setOnRequestListener(ResponseListener<T> listener) {
        this.listener = listener;
    }

    @Override
    protected NetworkResponse<T> doInBackground(Void... params) {
        // This runs on the worker thread, where NetworkUtils.setUserAgent returns early, so the
        // User-Agent header uses an already cached WebView agent or else the system agent.
        request.initHeaders(); 

        NetworkResponse<T> res = new NetworkResponse<>();
        try {
            res = performRequest(res);
            ExelLog.d("ZAsync", "네트워크 결과 받음");
            if (!res.isOK()) { 
                return res;
            }

        } catch (Exception e) {
            e.printStackTrace();
             res.exception(e);
        }
        return res;
    }

    @Override
    protected void onPostExecute(NetworkResponse<T> result) {

        if(listener != null){
            // AsyncTask skips onPostExecute for a cancelled task, so after cancel the listener
            // gets neither callback.
            if(!result.isOK()){
                listener.onFailed(result);
            }else{
                listener.onResult(result.getResultData());
            }

        }
    }
}
