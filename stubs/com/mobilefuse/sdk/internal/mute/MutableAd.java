// Stand-in for the MobileFuse SDK mute control (not the vendor's code).
package com.mobilefuse.sdk.internal.mute;

public interface MutableAd {
    boolean isMuted();

    void setMuted(boolean muted);
}
