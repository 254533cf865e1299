// Stand-in for the AdPopcorn SDK's display helper (not the vendor's code): screen size and dp to pixel conversion.
package com.igaworks.adpopcorn.cores.common;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {

    private static int screenWidth;
    private static int screenHeight;

    public static void initScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static void initScreenSizeWithWidth(Activity activity, int width) {
        screenWidth = width;
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static void resetScreenSize() {
        screenWidth = 0;
        screenHeight = 0;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    /** The screen's width against the SDK's 720-pixel-wide design; 0 before the screen size is set. */
    public static double getWidthScale() {
        return screenWidth / 720.0;
    }

    /** The screen's height against the SDK's 1280-pixel-high design; 0 before the screen size is set. */
    public static double getHeightScale() {
        return screenHeight / 1280.0;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dpToPxFloat(context, dp));
    }

    public static float dpToPxFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
