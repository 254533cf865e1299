// Stand-in for the Momento ads SDK size helper (not the vendor's code): dp to whole pixels.
package com.veldatra.services.fullscreen.common.utils;

import android.content.Context;

public class DipUtils {

    public static int dipsToIntPixels(float dips, Context context) {
        return Math.round(dips * context.getResources().getDisplayMetrics().density);
    }
}
