/*
 * Handles the roulette win sheet's my-cash action. It tracks the click with the reward amount. It
 * starts MyCashActivity from the sheet with true as the second argument. Then it dismisses the
 * sheet.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.dalrenex.timetable2.v2.mycash.MyCashActivity
import com.dalrenex.timetable2.v2.roulette.RouletteTracking
import com.dalrenex.timetable2.v2.roulette.RouletteWinBottomSheet

val rouletteRewardAction = { rouletteReward: Int, sheet: RouletteWinBottomSheet, activity: LockScreenActivityV2 ->
    RouletteTracking.clickRouletteMyCash(rouletteReward)
    sheet.startActivity(
        MyCashActivity.newIntent(
            activity,
            true
        )
    )
    sheet.dismiss()
}
