// Stand-in for the MobileFuse SDK (not the vendor's code): shared "no fill" answer of every load.
package com.mobilefuse.sdk;

import android.os.Handler;
import android.os.Looper;

final class MobileFuseAdLoad {

    private MobileFuseAdLoad() {
    }

    /** Reports on the main thread that no ad came for the bidding token. */
    static void reportNoFill(BaseAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdNotFilled();
                listener.onAdError(AdError.AD_LOAD_ERROR);
            }
        });
    }
}
