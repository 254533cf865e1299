// Stand-in for the AdPopcorn SSP SDK AdFit view binder (not the vendor's code): the ad's view id and kind.
package com.igaworks.ssp.part.nativead.binder;

public class AdFitViewBinder {

    public final int nativeAdViewId;
    public final boolean bizBoardAd;

    private AdFitViewBinder(Builder builder) {
        nativeAdViewId = builder.nativeAdViewId;
        bizBoardAd = builder.bizBoardAd;
    }

    public static class Builder {
        private final int nativeAdViewId;
        private boolean bizBoardAd;

        public Builder(int nativeAdViewId) {
            this.nativeAdViewId = nativeAdViewId;
        }

        public Builder bizBoardAd(boolean bizBoardAd) {
            this.bizBoardAd = bizBoardAd;
            return this;
        }

        public AdFitViewBinder build() {
            return new AdFitViewBinder(this);
        }
    }
}
