// Stand-in for the ExelBid SDK's VAST video ad manager (not the vendor's code), written from
// VastFactory's call: it keeps its context and whether it fills the screen; the SDK's VAST parser
// and video player are not in the tree, so it loads and shows nothing.
package com.altelin.exelbid.lib.vast;

import android.content.Context;

public class VastAdManager {
    private final Context context;
    private final boolean isScreen;

    public VastAdManager(Context context, boolean isScreen) {
        this.context = context;
        this.isScreen = isScreen;
    }
}
