// Stand-in for the Momento ads SDK view helper (not the vendor's code).
package com.veldatra.services.misc;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtilities {

    /** Detaches the view from its parent, if it has one. */
    public static void removeViewFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
