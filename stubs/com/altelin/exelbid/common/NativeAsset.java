// Stand-in for the ExelBid ads SDK native asset kinds (not the vendor's code).
package com.altelin.exelbid.common;

public enum NativeAsset {
    TITLE,
    DESC,
    CTATEXT,
    ICON,
    MAINIMAGE
}
