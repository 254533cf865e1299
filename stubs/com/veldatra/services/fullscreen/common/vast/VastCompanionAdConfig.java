// Stand-in for the ad library's VAST companion ad (not the library's code): its size, resource, click-through and trackers; tracking URLs are not called.
package com.veldatra.services.fullscreen.common.vast;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.veldatra.services.fullscreen.ads.model.FullScreenAdsData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VastCompanionAdConfig implements Serializable {

    private final int width;
    private final int height;
    private final VastResource vastResource;
    private final String clickThroughUrl;
    private final String customCtaText;
    private final List<VastTracker> clickTrackers;

    public VastCompanionAdConfig(int width, int height, VastResource vastResource, String clickThroughUrl,
                                 String customCtaText, List<VastTracker> clickTrackers) {
        this.width = width;
        this.height = height;
        this.vastResource = vastResource;
        this.clickThroughUrl = clickThroughUrl;
        this.customCtaText = customCtaText;
        this.clickTrackers = clickTrackers == null ? new ArrayList<>() : clickTrackers;
    }

    public VastResource getVastResource() {
        return vastResource;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public String getCustomCtaText() {
        return customCtaText;
    }

    public List<VastTracker> getClickTrackers() {
        return clickTrackers;
    }

    /** Higher for a companion whose size is closer to the screen's (both in dp). */
    public double calculateScore(int screenWidthDp, int screenHeightDp) {
        return -(Math.abs(width - screenWidthDp) + Math.abs(height - screenHeightDp));
    }

    /** Records that the companion was shown after the video; the stand-in sends no tracking. */
    public void handleImpression(int contentPlayHeadMillis) {
    }

    /** Opens the click-through URL in a browser. */
    public void handleClick(Activity activity, int requestCode, String dspClickThroughUrl, FullScreenAdsData fullScreenAdsData) {
        String url = dspClickThroughUrl != null ? dspClickThroughUrl : clickThroughUrl;
        if (url == null || url.isEmpty()) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
