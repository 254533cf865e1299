/*
 * Unit callback that asks the fragment's presenter to delete the free-gamble item by its id; a
 * null item does nothing.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.dalrenex.timetable2.v2.model.FreeGambleInfoVO

internal class DeleteFreeGambleAction(
    private val freeGamble: FreeGambleInfoVO?,
    private val fragment: LockScreenFragment
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        freeGamble?.let { fragment.presenter.deleteFreeGamble(it.id) }
    }

}
