/*
 * Builds a new default Google Mobile Ads AdRequest on each call.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.ui

import com.google.android.gms.ads.AdRequest

val adRequestBottomFactory = {
    AdRequest.Builder()
        .build()
}
