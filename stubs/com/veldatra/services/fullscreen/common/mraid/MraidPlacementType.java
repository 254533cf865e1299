// Stand-in for the ad library's MRAID placement kind (not the library's code).
package com.veldatra.services.fullscreen.common.mraid;

public enum MraidPlacementType {
    INLINE, INTERSTITIAL
}
