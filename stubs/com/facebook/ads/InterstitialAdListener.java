// Stand-in for Audience Network's InterstitialAdListener (not the vendor's code): interstitial callbacks.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
