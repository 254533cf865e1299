/*
 * Callbacks for touch down, touch up and click, each given the ad's name.
 */
package com.dalrenex.timetable2.v2.ads

interface TouchEventListener {

    fun onTouchDown(adName: String)
    fun onTouchUp(adName: String)
    fun onClick(adName: String)
}
