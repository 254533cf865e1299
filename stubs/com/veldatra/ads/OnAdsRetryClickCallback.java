// Stand-in for the Momento ads SDK retry callback (not the vendor's code).
package com.veldatra.ads;

import android.content.Context;

public interface OnAdsRetryClickCallback {
    void execute(Context context);
}
