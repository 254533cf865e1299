// Stand-in for the AdPopcorn SSP SDK entry point (not the vendor's code): initialisation completes.
package com.igaworks.ssp;

import android.content.Context;

public class AdPopcornSSP {

    private static boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void destroy() {
        initialized = false;
    }
}
