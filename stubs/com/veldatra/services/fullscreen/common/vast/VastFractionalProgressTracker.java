// Stand-in for the ad library's VAST fractional progress tracker (not the library's code): a tracker due at a fraction of the video.
package com.veldatra.services.fullscreen.common.vast;

public class VastFractionalProgressTracker extends VastTracker implements Comparable<VastFractionalProgressTracker> {

    private final float fraction;

    private VastFractionalProgressTracker(String content, float fraction) {
        super(content);
        this.fraction = fraction;
    }

    public float getFraction() {
        return fraction;
    }

    @Override
    public int compareTo(VastFractionalProgressTracker other) {
        return Float.compare(fraction, other.fraction);
    }

    public static class Builder {

        private final String content;
        private final float fraction;

        public Builder(String content, float fraction) {
            this.content = content;
            this.fraction = fraction;
        }

        public VastFractionalProgressTracker build() {
            return new VastFractionalProgressTracker(content, fraction);
        }
    }
}
