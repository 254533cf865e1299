/*
 * Holds seven constructor values as mutable properties, where each one except the Int id is typed
 * as a nullable String.
 */
package com.dalrenex.timetable2.Items

class InfoLecture (id:Int, title:String, instructor:String, target:String, credit:String, capacity:String, category:String) {
    var _id = id
    var _category: String? = category
    var _title: String? = title
    var _instructor: String? = instructor
    var _credit: String? = credit
    var _capacity: String? = capacity
    var _target: String? = target
}
