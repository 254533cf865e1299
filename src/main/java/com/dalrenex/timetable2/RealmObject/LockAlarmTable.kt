/*
 * Declares a deprecated Realm model keyed by id, holding a timetable name, start and end times,
 * alarm ids, and cash, point and reward values. Every @Required field starts at a non-null
 * default, so a fresh object already meets Realm's non-null rule.
 */
package com.dalrenex.timetable2.RealmObject

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

@RealmClass
@Deprecated(message = "room transfer")
open class LockAlarmTable : RealmObject(){

    /**
     * Each new object starts with id 0, so it needs its own id before saving or it clashes with an
     * existing key of 0.
     */
    @PrimaryKey
    var id: Int = 0
    @Required
    var tableId: Int? = 0
    @Required
    var screenLockId: Int? = 0
    @Required
    var timetableName: String? = ""
    @Required
    var mySetting: Boolean? = false
    @Required
    var timetableId: Int? = 0
    @Required
    var challengeCash: Int? = 0
    @Required
    var startTime : Long? = 0
    @Required
    var endTime : Long? = 0
    @Required
    var endAlarmId : Int? = 0
    @Required
    var startAlarmId : Int? = 0
    @Required
    var userPoint : Int? = 0
    @Required
    var isRewardPossible : Boolean? = false

}
