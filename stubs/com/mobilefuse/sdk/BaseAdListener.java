// Stand-in for the MobileFuse SDK ad listener (not the vendor's code).
package com.mobilefuse.sdk;

public interface BaseAdListener {
    void onAdLoaded();

    void onAdNotFilled();

    void onAdRendered();

    void onAdClicked();

    void onAdExpired();

    void onAdError(AdError error);
}
