// Stand-in for the Tapjoy SDK placement (not the vendor's code): a content request succeeds with no content.
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;

public class TJPlacement {

    private final String name;
    private final TJPlacementListener listener;
    private boolean answered;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    /** As from an ad network with nothing to show: the request succeeds, and what is ready holds no content. */
    public void requestContent() {
        new Handler(Looper.getMainLooper()).post(() -> {
            answered = true;
            if (listener != null) {
                listener.onRequestSuccess(this);
                listener.onContentReady(this);
            }
        });
    }

    public boolean isContentReady() {
        return answered;
    }

    public boolean isContentAvailable() {
        return false;
    }

    /** Shows loaded content; the stand-in never has any. */
    public void showContent() {
    }
}
