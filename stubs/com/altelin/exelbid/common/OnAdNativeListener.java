// Stand-in for the ExelBid ads SDK native listener (not the vendor's code).
package com.altelin.exelbid.common;

public interface OnAdNativeListener {
    void onLoaded();

    void onFailed(ExelBidError error, int statusCode);

    void onShow();

    void onClick();
}
