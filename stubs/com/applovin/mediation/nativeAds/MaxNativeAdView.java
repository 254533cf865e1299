// Stand-in for AppLovin MAX's native ad view (not the vendor's code): inflates the binder's layout and finds the views it names.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {

    private final ViewGroup mediaContentViewGroup;
    private final TextView advertiserTextView;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
        mediaContentViewGroup = findViewById(binder.mediaContentViewGroupId);
        advertiserTextView = findViewById(binder.advertiserTextViewId);
    }

    public ViewGroup getMediaContentViewGroup() {
        return mediaContentViewGroup;
    }

    public TextView getAdvertiserTextView() {
        return advertiserTextView;
    }
}
