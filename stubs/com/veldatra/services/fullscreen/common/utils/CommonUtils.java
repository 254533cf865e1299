// Stand-in for the Momento ads SDK screen helper (not the vendor's code): full-screen ads hide the navigation bar.
package com.veldatra.services.fullscreen.common.utils;

import android.app.Activity;
import android.view.View;

public class CommonUtils {

    public static void hideNavigationBar(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }
}
