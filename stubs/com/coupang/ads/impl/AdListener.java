// Stand-in for the Coupang Ads SDK listener (not the vendor's code).
package com.coupang.ads.impl;

public interface AdListener {
    void onAdLoaded();

    void onAdFailedToLoad(String errorMessage);

    void onAdClicked();
}
