/*
 * Realm model of one phone time span with a type and an upload flag, keyed by an integer id and
 * marked deprecated.
 */
package com.dalrenex.timetable2.RealmObject

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

@RealmClass
@Deprecated("room transfer")
open class PhoneTimeTable : RealmObject() {
    @PrimaryKey
    var id : Int = 0
    @Required

    var phoneStrartTime : Long?= null

    @Required
    var phoneEndTime : Long?= null

    @Required
    var phoneTimeType : Int?= null

    @Required
    var uploadStatus : Boolean?= null
}
