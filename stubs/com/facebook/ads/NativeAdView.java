// Stand-in for Audience Network's NativeAdView (not the vendor's code): renders a native ad as an empty frame, since no ad has content.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView {

    private NativeAdView() {
    }

    public static View render(Context context, NativeAd nativeAd) {
        return new FrameLayout(context);
    }
}
