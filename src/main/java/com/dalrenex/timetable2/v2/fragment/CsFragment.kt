/*
 * Fragment adding only two key constants to BaseFragment.
 */
package com.dalrenex.timetable2.v2.fragment

class CsFragment : BaseFragment() {
    companion object {
        const val KEY_CHAT_ID = "KEY_CHAT_ID"
        const val KEY_IS_BADGE = "KEY_IS_BADGE"
    }
}
