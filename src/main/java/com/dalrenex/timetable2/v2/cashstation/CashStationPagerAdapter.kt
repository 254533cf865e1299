/*
 * Supplies the two cash station pages: position 0 is the Xarvis offerwall and position 1 is the
 * AdPopcorn offerwall, which receives the activity's lock-screen flag. The tab-click tracking runs
 * when a page's fragment is created, not on each tab tap.
 */
package com.dalrenex.timetable2.v2.cashstation

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalrenex.timetable2.v2.fragment.BaseFragment
import com.dalrenex.timetable2.v2.offerwall.OfferwallTracking

class CashStationPagerAdapter(private val activity: CashStationActivity): FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = CashStationActivity.TAB_COUNT

    override fun createFragment(position: Int): Fragment {
        val fragment = when(position) {
            CashStationActivity.TAB_XARVIS -> {
                OfferwallTracking.CashStation.secondTabClick()
                XarvisOfferwallFragment.newInstance()
            }
            CashStationActivity.TAB_ADDPOPCORN -> {
                OfferwallTracking.CashStation.firstTabClick()
                AdPopcornOfferwallFragment.newInstance(activity.isLockScreenStart)
            }
            else -> BaseFragment()
        }
        // Every created page overwrites the activity's currentFragment, so it reflects the last
        // page built.
        activity.currentFragment = fragment
        return fragment
    }
}
