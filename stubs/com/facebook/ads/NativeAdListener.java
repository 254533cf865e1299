// Stand-in for Audience Network's NativeAdListener (not the vendor's code): native ad callbacks.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
