package com.mitetix.admixer.common;

/**
 * Immutable per-unit config built from one server JSON entry. Fields the builder never sets stay 0
 * or null; the video fields are set only for the video format.
 */
public class AdUnit {
    private final String adUnitId;
    private final String adFormat;
    private final String size;
    private final int width;
    private final int height;
    private final int interstitial;
    /**
     * Stored in seconds, as received; callers convert it to milliseconds.
     */
    private final long interval;
    private final String videoType;
    private final String videoPlacement;

    // Private Constructor
    private AdUnit (AdUnitBuilder builder) {
        this.adUnitId = builder.adUnitId;
        this.adFormat = builder.adFormat;

        this.size = builder.size;
        this.width = builder.width;
        this.height = builder.height;
        this.interstitial = builder.interstitial;
        this.interval = builder.interval;
        this.videoType = builder.videoType;
        this.videoPlacement = builder.videoPlacement;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getHeight() {
        return height;
    }

    public int getInterstitial() {
        return interstitial;
    }

    public long getInterval() {
        return interval;
    }

    public String getVideoPlacement() {
        return videoPlacement;
    }

    public String getVideoType() {
        return videoType;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public String toString() {
        return "AdUnit{" +
                "adUnitId='" + adUnitId + '\'' +
                ", adFormat='" + adFormat + '\'' +
                ", size='" + size + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", interstitial='" + interstitial + '\'' +
                ", interval=" + interval +
                ", videoType='" + videoType + '\'' +
                ", videoPlacement='" + videoPlacement + '\'' +
                '}';
    }

    /**
     * Requires ID and format; every other field is optional and chainable.
     */
    public static class AdUnitBuilder {
        private final String adUnitId;
        private final String adFormat;

        private String size;
        private int width;
        private int height;
        private int interstitial;
        private long interval;
        private String videoType;
        private String videoPlacement;

        public AdUnitBuilder(final String adUnitId, final String adFormat) {
            this.adUnitId = adUnitId;
            this.adFormat = adFormat;
        }

        public AdUnit build() {
            return new AdUnit(this);
        }

        public AdUnitBuilder setInterstitial(final int interstitial) {
            this.interstitial = interstitial;
            return this;
        }

        public AdUnitBuilder setSize(final String size) {
            this.size = size;
            return this;
        }

        public AdUnitBuilder setHeight(final int height) {
            this.height = height;
            return this;
        }

        public AdUnitBuilder setVideoType(final String videoType) {
            this.videoType = videoType;
            return this;
        }

        public AdUnitBuilder setWidth(final int width) {
            this.width = width;
            return this;
        }

        public AdUnitBuilder setInterval(final long interval) {
            this.interval = interval;
            return this;
        }

        public AdUnitBuilder setVideoPlacement(final String videoPlacement) {
            this.videoPlacement = videoPlacement;
            return this;
        }
    }
}
