/*
 * Realm model holding lock-screen, ad and timer state as one row per integer id; the class is
 * marked deprecated and carries only fields, no logic.
 */
package com.dalrenex.timetable2.RealmObject

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

@Deprecated("not use, move sharedpref")
@RealmClass
open class LockscreenTable() : RealmObject() {

    /**
     * Primary key; each row needs a distinct id, and new objects start at 0, so two unset rows
     * would clash.
     */
    @PrimaryKey
    var id : Int = 0
    var isNormalUser : Boolean? = null
    @Required
    var bottomAdTime : Long? = null
    @Required
    var bottomAdmob : Int? = null
    @Required
    var squareAdTime : Long? = null
    @Required
    var squareAdmob : Int? = null
    @Required
    var bottomAD : Boolean? = null
    @Required
    var squareAD : Boolean? = null
    @Required
    var lockScreenFeverTime : Long? = null
    @Required
    var timeType : Int? = null
    @Required
    var cashByCurrentFeverTime : Int? = null
    @Required
    var lockScreenFeverCash : Int? = null
    @Required
    var onResumeTime: Long? = null
    @Required
    var dgSound: Boolean? = null
    @Required
    var dgVibrate: Boolean? = null
    @Required
    var lockScreenTimer: Int? = null
    @Required
    var lockScreenOffTime: Long? = null
    @Required
    var clickCount: Int? = null
    @Required
    var lockScreenOffType: Int? = null
    var screenOffTime: Long? = null
    var newLockScreenBadge: Int? = null
    var checkMidnightDate: Int? = null

    var newAlreadyEarnBadge: Int? = null

    var deviceOffTime: Long? = null
    var recentInitOffTime: Long? = null
}
