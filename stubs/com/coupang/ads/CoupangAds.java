// Stand-in for the Coupang Ads SDK entry point (not the vendor's code): initialisation completes, no ad is served.
package com.coupang.ads;

import android.content.Context;

public final class CoupangAds {

    public static final CoupangAds INSTANCE = new CoupangAds();

    private String affiliateId;
    private String subId;

    private CoupangAds() {
    }

    public void init(Context context, String affiliateId, String subId) {
        this.affiliateId = affiliateId;
        this.subId = subId;
    }
}
