// Stand-in for the AdMixer SDK ad unit settings (not the vendor's code).
package com.mitetix.admixer.ads;

public class AdInfo {

    private final String adUnitId;
    private final boolean retry;

    private AdInfo(Builder builder) {
        adUnitId = builder.adUnitId;
        retry = builder.retry;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean isRetry() {
        return retry;
    }

    public static class Builder {
        private final String adUnitId;
        private boolean retry = true;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder isRetry(boolean retry) {
            this.retry = retry;
            return this;
        }

        public AdInfo build() {
            return new AdInfo(this);
        }
    }
}
