/*
 * Declares a Realm model, deprecated as unused and keyed by id, whose columns record device and
 * lock screen status, mostly as strings.
 */
package com.dalrenex.timetable2.RealmObject

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

@RealmClass
@Deprecated(message = "not use")
open class LockScreenLogTable: RealmObject(){

    @PrimaryKey
    var id: Int = 0
    @Required
    var admobStatus : String? = null
    @Required
    var batteryStatus : String? = null
    @Required
    var deviceLockedStatus : String? = null
    @Required
    var deviceModel : String? = null
    @Required
    var lastExecuteFunction : String? = null
    @Required
    var hasLockScreenResponse : String? = null
    @Required
    var runFinishFunction : String? = null
    @Required
    var lockScreenSwitchStatus : Boolean? = null
    @Required
    var lockScreenServiceStatus : Boolean? = null
    @Required
    var deviceVersion : Int? = null

}
