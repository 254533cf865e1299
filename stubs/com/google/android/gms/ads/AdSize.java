// Stand-in for Google Mobile Ads' AdSize (not the vendor's code): a banner's width and height in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    /** Height in dp of an anchored banner. */
    private static final int ANCHORED_BANNER_HEIGHT = 50;

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, ANCHORED_BANNER_HEIGHT);
    }
}
