/*
 * Singleton function object that returns a fresh MinimalFragment from newInstance on every call.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.dalrenex.timetable2.v2.lockscreen.v2.ui.minimal.MinimalFragment

object MinimalFragmentFactory: () -> MinimalFragment {
    override fun invoke(): MinimalFragment = MinimalFragment.newInstance()
}
