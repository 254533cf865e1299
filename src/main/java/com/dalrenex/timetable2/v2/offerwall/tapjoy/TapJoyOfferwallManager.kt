/*
 * Connects to Tapjoy, sets the user ID, then loads the offerwall placement, and shows it either at
 * once or when it becomes ready. Each step runs from the previous step's success callback:
 * connect, then setUserID, then setActivity, getPlacement and requestContent. The placement and
 * the show-on-ready flag are shared with the listener. connectAndLoad preloads without reporting
 * failures to onFailed, while checkOfferwallEnableAndShow reports them. It also picks up from
 * whichever step has been reached: not connected, connected with no placement, or a placement that
 * is not yet ready.
 */
package com.dalrenex.timetable2.v2.offerwall.tapjoy

import android.app.Activity
import com.tapjoy.TJConnectListener
import com.tapjoy.TJSetUserIDListener
import com.tapjoy.Tapjoy
import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.debugmanager.DebugManagerUtils
import com.dalrenex.timetable2.v2.offerwall.OfferwallTracking
import java.util.Hashtable

class TapJoyOfferwallManager(
    private val activity: Activity,
    private val tjOfferwallListener: TapJoyOfferwallListener = TapJoyOfferwallListener(),
    private var placementTitle: String? = null
) {

    private var sdkKey: String

    init {
        Tapjoy.setDebugEnabled(DebugManagerUtils.isDebug())
        sdkKey = activity.getString(R.string.tapjoy_ads_sdk_key)
        // Falls back to the offerwall placement title from resources when the caller passes none.
        placementTitle = placementTitle ?: run { activity.getString(R.string.tapjoy_ads_offerwall_placement_title) }
    }

    fun connectAndLoad() {
        // An existing connection is reused, so only the user ID and placement steps are repeated.
        if (Tapjoy.isConnected()) {
            setUserIdAndRequest(false)
        } else {
            connectAndSetUserId(false)
        }
    }

    fun checkOfferwallEnableAndShow() {
        if (Tapjoy.isConnected()) {
            tjOfferwallListener.tapjoyPlacement?.run {
                // Content that is ready but unavailable counts as a failure, and a new request is
                // still sent so a later tap can succeed.
                if (isContentReady) {
                    if (isContentAvailable) {
                        showContent()
                    } else {
                        OfferwallTracking.TapJoyError.contentUnavailableError()
                        tjOfferwallListener.onFailed()
                        requestContent()
                    }
                } else {
                    // The flag makes the listener's onContentReady show the content when this
                    // request finishes.
                    tjOfferwallListener.isShowOnReady = true
                    requestContent()
                }
            } ?: run {
                tjOfferwallListener.isShowOnReady = true
                // Connected but with no placement yet, so the user ID step has to run first to
                // create one.
                setUserIdAndRequest(true)
            }
        } else {
            tjOfferwallListener.isShowOnReady = true
            connectAndSetUserId(true)
        }
    }

    private fun connectAndSetUserId(isShowError: Boolean) {
        // The connect flags are passed as null, so the SDK defaults apply.
        Tapjoy.connect(activity, sdkKey, null as Hashtable<String, Any>?, object : TJConnectListener {
            override fun onConnectSuccess() {
                setUserIdAndRequest(isShowError)
            }

            override fun onConnectFailure() {
                OfferwallTracking.TapJoyError.connectError()
                // isShowError is false for preloads, so a silent failure is tracked but the
                // listener is not told.
                if (isShowError) {
                    tjOfferwallListener.onFailed()
                }
            }
        })
    }

    private fun setUserIdAndRequest(isShowError: Boolean) {
        // The invite code stored in shared preferences serves as the Tapjoy user ID.
        Tapjoy.setUserID(SharedPreferencesUtil.getInviteCode(activity), object : TJSetUserIDListener {
            override fun onSetUserIDSuccess() {
                Tapjoy.setActivity(activity)
                // Each success replaces the listener's placement with a new one bound to the same
                // listener.
                tjOfferwallListener.tapjoyPlacement = Tapjoy.getPlacement(placementTitle, tjOfferwallListener)
                tjOfferwallListener.tapjoyPlacement?.requestContent()
            }

            override fun onSetUserIDFailure(error: String?) {
                OfferwallTracking.TapJoyError.setUserIdError(error)
                if (isShowError) {
                    tjOfferwallListener.onFailed()
                }
            }
        })
    }
}
