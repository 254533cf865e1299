/*
 * Unpersisted holder for one usage event's numeric values, each defaulting to zero.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

class UserUsageLogObj() {
    var timeStamp : Long? = 0
    var credit :Int? =0
    var payCash : Int? =0
    var phoneType : Int ? = 0
    var tsType : Int ? =0

}
