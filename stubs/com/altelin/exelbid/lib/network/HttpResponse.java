// Stand-in for the ExelBid SDK's HTTP reply (not the vendor's code), written from NetworkUtils, which
// fills it: status, message, body (read on 200 only), headers and the time the exchange took.
package com.altelin.exelbid.lib.network;

import java.util.HashMap;

public class HttpResponse {
    public int statusCode;
    public String statusMessage;
    public String data;
    public HashMap<String, String> headers;
    public long networkTimeMs;
}
