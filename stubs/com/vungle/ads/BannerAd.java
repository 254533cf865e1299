// Stand-in for the Vungle (Liftoff) SDK banner ad (not the vendor's code): loads report no fill, so no banner view is ever made.
package com.vungle.ads;

import android.content.Context;

public class BannerAd extends BaseAd {

    private final BannerAdSize adSize;
    private BannerView bannerView;

    public BannerAd(Context context, String placementId, BannerAdSize adSize) {
        super(context, placementId);
        this.adSize = adSize;
    }

    /** The view of a loaded banner; null while none has loaded. */
    public BannerView getBannerView() {
        return bannerView;
    }

    public void finishAd() {
        if (bannerView != null) {
            bannerView.removeAllViews();
            bannerView = null;
        }
    }
}
