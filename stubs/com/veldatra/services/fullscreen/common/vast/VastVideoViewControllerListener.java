// Stand-in for the ad library's VAST video player callbacks (not the library's code).
package com.veldatra.services.fullscreen.common.vast;

import android.view.View;

import java.util.Set;

public interface VastVideoViewControllerListener {

    void onSetContentView(View view);

    void onVideoFinished(int timeElapsed, boolean isError);

    void onVideoIncompleted();

    void onCompanionAdsReady(Set<VastCompanionAdConfig> vastCompanionAdConfigs, int videoDurationMs);
}
