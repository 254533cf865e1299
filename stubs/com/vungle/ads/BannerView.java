// Stand-in for the Vungle (Liftoff) SDK banner view (not the vendor's code): a plain FrameLayout.
package com.vungle.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {

    public BannerView(Context context) {
        super(context);
    }
}
