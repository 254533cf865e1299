// Stand-in for the AdMixer SDK view that holds a native ad (not the vendor's code): a plain FrameLayout.
package com.mitetix.admixer.common.core;

import android.content.Context;
import android.widget.FrameLayout;

public class AXAdNativeView extends FrameLayout {

    public AXAdNativeView(Context context) {
        super(context);
    }
}
