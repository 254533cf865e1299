// Stand-in for AppLovin's native media view (not the vendor's code): a plain FrameLayout holding the ad's media.
package com.applovin.impl.sdk.nativeAd;

import android.content.Context;
import android.widget.FrameLayout;

public class AppLovinMediaView extends FrameLayout {

    public AppLovinMediaView(Context context) {
        super(context);
    }
}
