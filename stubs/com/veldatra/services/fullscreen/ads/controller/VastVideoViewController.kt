// Stand-in for the ad library's VAST video player (not the library's code): it has no player, so the video ends at once as an error.
package com.veldatra.services.fullscreen.ads.controller

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.veldatra.services.fullscreen.common.vast.VastVideoViewControllerListener

class VastVideoViewController(
    private val activity: Activity,
    private val savedInstanceState: Bundle?,
    private val broadcastIdentifier: Long,
    private val listener: VastVideoViewControllerListener,
    private val extras: Bundle?
) {

    fun onCreate() {
        listener.onVideoFinished(0, true)
    }

    fun onResume() {
    }

    fun onPause() {
    }

    fun onDestroy() {
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
