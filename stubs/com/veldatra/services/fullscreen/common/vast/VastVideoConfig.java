// Stand-in for the ad library's prepared VAST video configuration (not the library's code): the reward flag, as JSON.
package com.veldatra.services.fullscreen.common.vast;

import com.google.gson.Gson;

public class VastVideoConfig {

    private boolean rewarded;

    public boolean isRewarded() {
        return rewarded;
    }

    public void setRewarded(boolean rewarded) {
        this.rewarded = rewarded;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
