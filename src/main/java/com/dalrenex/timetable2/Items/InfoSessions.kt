/*
 * Keeps an id, a day index, start and end minute numbers and a place string as mutable nullable
 * properties, and init replaces their 0 and null defaults.
 */
package com.dalrenex.timetable2.Items

class InfoSessions (id:Int, day_of_week:Int, start_minute:Int,end_minute:Int,place:String){
    var _id:Int? = 0
    var _day_of_week:Int? = 0
    var _start_minute:Int? = 0
    var _end_minute:Int? = 0
    var _place:String? =null

    init{
        _id = id
        _day_of_week=day_of_week
        _start_minute =start_minute
        _end_minute = end_minute
        _place = place
    }
}
