// Stand-in for the ExelBid SDK's request result (not the vendor's code), written from HttpRequestTask,
// which fills it: the error kind, the HTTP reply and the parsed data.
package com.altelin.exelbid.lib.network;

import com.altelin.exelbid.common.ExelBidError;

public class NetworkResponse<T> {
    public ExelBidError error;
    public HttpResponse netResponse;
    public T data;
    private Exception exception;

    /** The reply's HTTP status; 0 when no reply came. */
    public int getNetworkStatusCode() {
        return netResponse == null ? 0 : netResponse.statusCode;
    }

    /** Records an exception that ended the request. */
    public void exception(Exception e) {
        exception = e;
        error = ExelBidError.NETWORK_EXCEPTION;
    }

    public boolean isOK() {
        return error == ExelBidError.NONE;
    }

    public T getResultData() {
        return data;
    }
}
