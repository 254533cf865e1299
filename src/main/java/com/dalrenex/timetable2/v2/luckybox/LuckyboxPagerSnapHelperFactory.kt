/*
 * Factory callback that returns a new LuckyboxPagerSnapHelper on every invoke.
 */
package com.dalrenex.timetable2.v2.luckybox

import com.dalrenex.timetable2.v2.luckybox.utils.LuckyboxPagerSnapHelper

internal object LuckyboxPagerSnapHelperFactory : () -> LuckyboxPagerSnapHelper {
    override fun invoke() = LuckyboxPagerSnapHelper()
}
