// Stand-in for the AdMixer SDK ad events (not the vendor's code).
package com.mitetix.admixer.ads;

public enum AdEvent {
    DISPLAYED,
    CLICK,
    COMPLETION,
    SKIPPED,
    CLOSE
}
