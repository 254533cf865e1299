// Stand-in for the Momento ads SDK advertising id reader (not the vendor's code): no advertising id service is on hand, so it answers the all-zero id of a device that limits ad tracking.
package com.veldatra.services.device;

import android.content.Context;

public class AdvertisingId {

    private static final String LIMITED_TRACKING_ID = "00000000-0000-0000-0000-000000000000";

    private static Context applicationContext;

    public static void init(Context context) {
        applicationContext = context == null ? null : context.getApplicationContext();
    }

    public static String getAdvertisingTrackingId() {
        return LIMITED_TRACKING_ID;
    }
}
