/*
 * Deprecated Realm-persisted record of one lockscreen usage event, keyed by an integer id, holding
 * a package and class name, an indexed timestamp, and pay and credit amounts.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.util

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

@RealmClass
@Deprecated("room transfer")
open class UserLSUsageObj : RealmObject() {
    @PrimaryKey
    var id : Int = 0
    @Required
    var packageName : String? = null
    @Required
    var packageClassName:String? = null
    //통신사
    @Required
    var phoneType : Int? = null
    //이벤트가 발생한 시간
    @Required
    @Index
    var timeStamp : Long? = null
    @Required
    var tsType : Int? = null
    @Required
    var  userEmail : String? = null
    @Required
    var payCash : Int? = null
    @Required
    var credit : Int? = null

    init {
        phoneType = 0
        timeStamp = 0
        tsType = -1
        packageName = ""
        packageClassName = ""
        userEmail = ""
        payCash = 0
        credit = 0
    }
}
