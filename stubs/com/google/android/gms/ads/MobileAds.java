// Stand-in for Google Mobile Ads' MobileAds (not the vendor's code): initialising does nothing, since the stand-in serves no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
