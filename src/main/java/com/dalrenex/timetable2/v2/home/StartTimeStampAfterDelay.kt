/*
 * Suspends for 100 milliseconds, then starts the time stamp screen from this fragment.
 */
package com.dalrenex.timetable2.v2.home

import com.dalrenex.timetable2.v2.timestamp.main.TimeStampActivity
import kotlinx.coroutines.delay

suspend fun HomeFragment.startTimeStampAfterDelay() {
    delay(100)
    this.run {
        // requireContext throws if the fragment detached during the delay.
        startActivity(TimeStampActivity.newIntent(requireContext()))
    }
}
