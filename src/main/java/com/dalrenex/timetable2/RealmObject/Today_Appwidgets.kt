/*
 * Realm model for one app widget's settings, keyed by _num; timetable_id stores a timetable by
 * number rather than by a Realm link.
 */
package com.dalrenex.timetable2.RealmObject

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@Deprecated(
    message = "room transfer"
)
@RealmClass
open class Today_Appwidgets (
    @PrimaryKey
    var _num: Int = 0,
    var transparent: Int? = 0,
    var timetable_id: Long? = 0,
    var appwidget_id: Int? = 0,
    var today: Int? = 0,
    var text_color: Int? = 0
) : RealmObject()
