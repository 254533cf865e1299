// Stand-in helper for the Audience Network stand-ins (not the vendor's code): reports no fill to a load's listener.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {

    private NoFill() {
    }

    static void report(Ad ad, AdListener adListener) {
        if (adListener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> adListener.onError(ad, AdError.NO_FILL));
    }
}
