/*
 * Saves the additional reward name from a challenge info value into shared preferences, using the
 * activity given at construction as the context, and returns nothing.
 */
package com.dalrenex.timetable2.v2.home

import androidx.fragment.app.FragmentActivity
import com.dalrenex.timetable2.util.SharedPreferencesUtil
import com.dalrenex.timetable2.v2.main.challenge.ChallengeBasicInfoVO

class ChallengeToolTipRewardSaver(private val activity: FragmentActivity) : (ChallengeBasicInfoVO) -> Unit {
    override fun invoke(vo: ChallengeBasicInfoVO) {
        SharedPreferencesUtil.setChallengeToolTipAdditionalRewardName(activity, vo.additionalRewardName)
    }
}
