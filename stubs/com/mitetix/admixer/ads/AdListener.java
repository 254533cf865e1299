// Stand-in for the AdMixer SDK ad listener (not the vendor's code).
package com.mitetix.admixer.ads;

public interface AdListener {
    void onReceivedAd(Object adObject);

    void onFailedToReceiveAd(Object adObject, int errorCode, String errorMessage);

    void onEventAd(Object adObject, AdEvent adEvent);
}
