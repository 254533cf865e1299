/*
 * Fetches the click count for the held ClickCount id through the presenter and shows the badge on
 * a result.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.dalrenex.timetable2.v2.lockscreen.v2.model.ClickCount

internal class LockScreenFragPresenterPigClickCountBadgeUpdateThird(
    private val presenter: LockScreenFragPresenter,
    private val clickCount: ClickCount
) {
    suspend operator fun invoke() {
        // The badge appears for any non-null count, even zero; a null count or a null view leaves
        // the badge untouched.
        presenter.returnPigClickCount(clickCount.id)?.toInt()?.apply {
            presenter.lockScreenFragView?.showBadge()
        }
    }
}
