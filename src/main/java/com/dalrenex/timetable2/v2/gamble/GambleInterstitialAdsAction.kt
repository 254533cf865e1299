/*
 * Handles clicks on the interstitial ad popup. A full limit shows a toast and leaves the dialog
 * open. Otherwise, with the button enabled and the activity not finishing, saved ad data leads to
 * a free-count request for the activity's goodsId, and its absence finishes the activity; either
 * way the dialog is then dismissed.
 */
package com.dalrenex.timetable2.v2.gamble

import android.app.AlertDialog
import android.widget.LinearLayout
import android.widget.Toast
import com.dalrenex.timetable2.v2.gamble.utils.GambleTracking
import kotlin.jvm.internal.Ref

private class GambleInterstitialAdsAction(
    private val isLimitedToPlayGamble: Ref.BooleanRef,
    private val activity: GambleActivity,
    private val button: LinearLayout,
    private val isAdsDataSaved: Boolean,
    private val dialog: AlertDialog?
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        if (isLimitedToPlayGamble.element) {
            Toast.makeText(activity, "당첨 정원이 모두 찼어요.", Toast.LENGTH_SHORT).show()
        } else {
            if (button.isEnabled && !activity.isFinishing) {
                if (isAdsDataSaved) {
                    GambleTracking.iaNetPopupClick()
                    activity.presenter.requestPostFreeGambleCountAfterAds(activity.goodsId)
                } else {
                    GambleTracking.iaAdPopupClick()
                    activity.finish()
                }
                dialog?.dismiss()
            }
        }
    }
}
