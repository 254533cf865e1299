// Stand-in for the ad library's VAST tracker (not the library's code): a tracking URL and whether it was sent.
package com.veldatra.services.fullscreen.common.vast;

import java.io.Serializable;

public class VastTracker implements Serializable {

    private final String content;
    private boolean tracked;

    protected VastTracker(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public boolean isTracked() {
        return tracked;
    }

    public void setTracked() {
        tracked = true;
    }

    public static class Builder {

        private final String content;

        public Builder(String content) {
            this.content = content;
        }

        public VastTracker build() {
            return new VastTracker(content);
        }
    }
}
