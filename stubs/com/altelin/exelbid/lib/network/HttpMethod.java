// Stand-in for the ExelBid SDK's HTTP methods (not the vendor's code): the methods NetworkUtils sends;
// each name is the method HttpURLConnection is given.
package com.altelin.exelbid.lib.network;

public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE
}
