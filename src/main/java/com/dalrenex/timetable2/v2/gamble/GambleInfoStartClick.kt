/*
 * Handles clicks on the gamble info dialog's start button. When the button is enabled, it tracks
 * the click, asks the presenter for the abuse list and dismisses the activity's dialog. When the
 * button is disabled and the shared limit flag is set, it shows a toast instead.
 */
package com.dalrenex.timetable2.v2.gamble

import android.widget.Toast
import com.dalrenex.timetable2.databinding.DialogInfoGambleBinding
import com.dalrenex.timetable2.v2.gamble.utils.GambleTracking
import kotlin.jvm.internal.Ref

private class GambleInfoStartClick(
    private val binding: DialogInfoGambleBinding,
    private val activity: GambleActivity,
    private val isLimitedToPlayGamble: Ref.BooleanRef
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        if (binding.gambleInfoStartButton.isEnabled) {
            GambleTracking.iaGamblePopupPlayClick()
            activity.presenter.reqAbuseList()
            activity.dialog?.dismiss()
        } else if (isLimitedToPlayGamble.element) {
            Toast.makeText(activity, "당첨 정원이 모두 찼어요.", Toast.LENGTH_SHORT).show()
        }
    }
}
