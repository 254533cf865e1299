/*
 * Returns one shared mutable list, seeding it with "samsung" then "chrome" whenever it is empty at
 * the time it is read.
 */
package com.dalrenex.timetable2.v2.lockscreen.news

object BrowserSettingManager {
    private var browserOrderList = ArrayList<String>()

    fun getBrowserOrderList(): ArrayList<String> {
        if (browserOrderList.isEmpty()) {
            browserOrderList = ArrayList()
            browserOrderList.add("samsung")
            browserOrderList.add("chrome")
        }
        return browserOrderList
    }
}
