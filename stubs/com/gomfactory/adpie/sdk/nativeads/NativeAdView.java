// Stand-in for the AdPie SDK native ad view (not the vendor's code): a plain FrameLayout holding the ad's data.
package com.gomfactory.adpie.sdk.nativeads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    private NativeAdData nativeAdData;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdData getNativeAdData() {
        return nativeAdData;
    }

    public void setNativeAdData(NativeAdData nativeAdData) {
        this.nativeAdData = nativeAdData;
    }
}
