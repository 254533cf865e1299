// Stand-in for the AdPopcorn offerwall style settings (not the vendor's code).
package com.igaworks.adpopcorn.renewal;

import android.graphics.Color;

public class ApRewardStyle {

    /** The offerwall's main colour; the callers treat this blue as the default. */
    public static int mainOfferwallColor = Color.parseColor("#2685F4");

    public static boolean useSpecialOffer = false;

    public static int startTabIndex = 0;
}
