// Stand-in for the helpers of the CircleCountView library (not the library's code): range mapping and dp to pixels.
package com.brilalio.view.utils;

import android.content.res.Resources;

public class Utils {

    /** Maps value from the range [fromMin, fromMax] linearly onto [toMin, toMax]. */
    public static long mappingOf(long value, long fromMin, long fromMax, long toMin, long toMax) {
        if (fromMax == fromMin) {
            return toMin;
        }
        return toMin + (value - fromMin) * (toMax - toMin) / (fromMax - fromMin);
    }

    /** Converts density-independent pixels to pixels of the device's screen. */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
