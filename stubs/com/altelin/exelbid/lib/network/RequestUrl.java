// Stand-in for the ExelBid SDK's request address (not the vendor's code), written from BaseRequest's
// call: an address a request is sent to.
package com.altelin.exelbid.lib.network;

public interface RequestUrl {
    String getUrl();
}
