// Stand-in for the Tapjoy SDK placement (not the vendor's code): a content request reports no content.
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;

public class TJPlacement {

    private final String name;
    private final TJPlacementListener listener;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public void requestContent() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRequestFailure(this, new TJError(TJError.NO_CONTENT, "No content available"));
            }
        });
    }

    public boolean isContentReady() {
        return false;
    }

    public boolean isContentAvailable() {
        return false;
    }

    /** Shows loaded content; the stand-in never has any. */
    public void showContent() {
    }
}
