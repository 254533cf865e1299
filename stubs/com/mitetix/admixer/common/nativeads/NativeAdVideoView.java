// Stand-in for the AdMixer SDK native video view (not the vendor's code), written from
// NativeMainAdView's calls: it keeps the VAST data and listener it is given; it has no player, so no
// video loads and its video size stays 0 x 0.
package com.mitetix.admixer.common.nativeads;

import android.content.Context;
import android.widget.FrameLayout;

import com.mitetix.admixer.common.videoads.VideoAdAsset;

public class NativeAdVideoView extends FrameLayout {
    private VideoAdAsset vastData;
    private Object listener;

    public NativeAdVideoView(Context context) {
        super(context);
    }

    public void setVastData(VideoAdAsset vastData) {
        this.vastData = vastData;
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    /** The loaded video's width; 0 while none is loaded. */
    public int getVideoWidth() {
        return 0;
    }

    /** The loaded video's height; 0 while none is loaded. */
    public int getVideoHeight() {
        return 0;
    }
}
