/*
 * Relays show-time events for one full-screen ad, sent as in-process local broadcasts, to an
 * optional show-interaction listener. A sender calls sendBroadcastAction with one of six action
 * strings and an identifier. onReceive ignores any intent whose identifier differs from the one
 * this receiver was built with, so receivers for different shows do not react to each other's
 * events. The receiver hears nothing until register is called, and it unregisters itself on
 * dismiss.
 */
package com.veldatra.services.fullscreen.ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.veldatra.services.common.MomentoError

class FullScreenAdsInteractionBroadcastReceiver (
    private val fullScreenAdsAdapterShowInteractionListener: FullScreenAdsAdapterShowInteractionListener?,
    private val broadcastIdentifier: Long
) : BroadcastReceiver() {

    fun register(context: Context) {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.veldatra.fullscreenads.action.fail")
        intentFilter.addAction("com.veldatra.fullscreenads.action.show")
        intentFilter.addAction("com.veldatra.fullscreenads.action.dismiss")
        intentFilter.addAction("com.veldatra.fullscreenads.action.click")
        intentFilter.addAction("com.veldatra.fullscreenads.action.complete")
        intentFilter.addAction("com.veldatra.fullscreenads.action.incomplete")
        LocalBroadcastManager.getInstance(context).registerReceiver(this, intentFilter)
    }

    fun unregister(context: Context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent yields null, which never equals the identifier; an intent without the
        // extra reads as -1.
        val receiverBroadcastIdentifier = intent?.getLongExtra("momento_broadcast_identifier", -1)
        if (receiverBroadcastIdentifier != broadcastIdentifier) {
            return
        }
        when (intent?.action ?: return) {
            "com.veldatra.fullscreenads.action.fail" -> {
                fullScreenAdsAdapterShowInteractionListener?.onAdFailed(MomentoError.INTERNAL_CODE_FULLSCREEN_AD_PLAY_ERROR)
            }
            "com.veldatra.fullscreenads.action.show" -> {
                // One show broadcast produces two callbacks, shown first and then impression.
                fullScreenAdsAdapterShowInteractionListener?.onAdShown()
                fullScreenAdsAdapterShowInteractionListener?.onAdImpression()
            }
            "com.veldatra.fullscreenads.action.complete" -> {
                fullScreenAdsAdapterShowInteractionListener?.onAdCompleted()
            }
            "com.veldatra.fullscreenads.action.dismiss" -> {
                fullScreenAdsAdapterShowInteractionListener?.onAdDismissed()
                // Dismiss ends the show, so the receiver detaches itself; with a null context it
                // stays registered.
                context?.let { unregister(it) }
            }
            "com.veldatra.fullscreenads.action.incomplete" -> {
                fullScreenAdsAdapterShowInteractionListener?.onAdIncompleted()
            }
            "com.veldatra.fullscreenads.action.click" -> {
                fullScreenAdsAdapterShowInteractionListener?.onAdClicked()
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * The action must be one of the strings added in register, and the identifier must equal
         * the target receiver's, or the broadcast is ignored.
         */
        fun sendBroadcastAction(context: Context, broadcastIdentifier: Long, action: String) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                Intent(action).apply {
                    putExtra("momento_broadcast_identifier", broadcastIdentifier)
                }
            )
        }
    }
}
