/*
 * Full-screen activity that shows an ad from FullScreenAdsData passed as a parcel under
 * "com_veldatra_ad_data". onCreate builds a FullScreenAdsController and announces the show with a
 * broadcast tagged with the data's broadcast identifier. If construction throws, it announces
 * failure and finishes instead. Lifecycle and activity-result callbacks reach the controller only
 * once it exists, because the lateinit field stays unset when onCreate exits early.
 */
package com.veldatra.services.fullscreen.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import com.veldatra.services.fullscreen.ads.controller.FullScreenAdsController
import com.veldatra.services.fullscreen.ads.model.FullScreenAdsData
import com.veldatra.services.fullscreen.common.utils.CommonUtils

class FullScreenAdsActivity : Activity() {
    private lateinit var fullScreenAdsController: FullScreenAdsController

    companion object {
        fun start(context: Context, fullScreenAdsData: FullScreenAdsData) {
            val intent = Intent(context, FullScreenAdsActivity::class.java)
            // The cast selects the Parcelable overload of putExtra.
            intent.putExtra("com_veldatra_ad_data", fullScreenAdsData as Parcelable)
            // NEW_TASK lets start work when the stored context is not an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = this.intent
        if (intent == null) {
            finish()
            return
        }

        val fullScreenAdsData = intent.getParcelableExtra<FullScreenAdsData>("com_veldatra_ad_data")
        // Without data there is nothing to show, so the activity finishes without sending any
        // broadcast.
        if (fullScreenAdsData == null) {
            finish()
            return
        }

        val broadcastIdentifier = fullScreenAdsData.broadcastIdentifier
        // Any exception from building the controller is reported as a fail broadcast instead of
        // crashing the activity.
        try {
            fullScreenAdsController = FullScreenAdsController(this, fullScreenAdsData, intent, savedInstanceState)

            FullScreenAdsInteractionBroadcastReceiver.sendBroadcastAction(this, broadcastIdentifier, "com.veldatra.fullscreenads.action.show")

            window?.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        }
        catch (e: Exception) {
            FullScreenAdsInteractionBroadcastReceiver.sendBroadcastAction(this, broadcastIdentifier, "com.veldatra.fullscreenads.action.fail")
            finish()
        }
    }

    override fun onStart() {
        super.onStart()

        CommonUtils.hideNavigationBar(this)
    }

    override fun onResume() {
        super.onResume()
        if (::fullScreenAdsController.isInitialized) {
            fullScreenAdsController.resume()
        }
    }

    override fun onPause() {
        if (::fullScreenAdsController.isInitialized) {
            fullScreenAdsController.pause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        if (::fullScreenAdsController.isInitialized) {
            fullScreenAdsController.destroy()
        }
        super.onDestroy()
    }

    /**
     * The empty override stops the back button from closing the ad.
     */
    override fun onBackPressed() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (::fullScreenAdsController.isInitialized) {
            fullScreenAdsController.onActivityResult(requestCode, resultCode, data)
        }
    }
}
