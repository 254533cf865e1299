// Stand-in for the ad library's VAST absolute progress tracker (not the library's code): a tracker due at a playback time in milliseconds.
package com.veldatra.services.fullscreen.common.vast;

public class VastAbsoluteProgressTracker extends VastTracker implements Comparable<VastAbsoluteProgressTracker> {

    private final int trackingMilliseconds;

    private VastAbsoluteProgressTracker(String content, int trackingMilliseconds) {
        super(content);
        this.trackingMilliseconds = trackingMilliseconds;
    }

    public int getTrackingMilliseconds() {
        return trackingMilliseconds;
    }

    @Override
    public int compareTo(VastAbsoluteProgressTracker other) {
        return Integer.compare(trackingMilliseconds, other.trackingMilliseconds);
    }

    public static class Builder {

        private final String content;
        private final int trackingMilliseconds;

        public Builder(String content, int trackingMilliseconds) {
            this.content = content;
            this.trackingMilliseconds = trackingMilliseconds;
        }

        public VastAbsoluteProgressTracker build() {
            return new VastAbsoluteProgressTracker(content, trackingMilliseconds);
        }
    }
}
