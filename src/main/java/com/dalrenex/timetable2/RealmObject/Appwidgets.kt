/*
 * Declares a deprecated Realm model whose rows are keyed by _num and hold nullable integer
 * columns, each starting at 0 rather than null.
 */
package com.dalrenex.timetable2.RealmObject

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
@Deprecated(message = "room transfer")
open class Appwidgets : RealmObject() {
    @PrimaryKey
    var _num: Int = 0
    var timetable_id: Long ? = 0
    var appwidget_id: Int? = 0
    var startday: Int? = 0
    var starthour : Int? = 0
    var endday: Int? = 0
    var endhour: Int? = 0
    var transparent: Int? = 0
}
