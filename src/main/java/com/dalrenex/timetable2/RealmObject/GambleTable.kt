/*
 * Declares a deprecated Realm model keyed by id, with five further columns that are all marked
 * @Required.
 */
package com.dalrenex.timetable2.RealmObject

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

@RealmClass
@Deprecated(message = "room transfer")
open class GambleTable: RealmObject(){

    @PrimaryKey
    var id: Int = 0
    @Required
    var gambleId: Int? = null
    @Required
    var gambleNetworkStatus : Boolean? = null
    @Required
    var gambleFailGoodsImage: String? = null
    @Required
    var kakaoLinkStatus: Boolean ? = null
    @Required
    var gambleFailTime: String ? = null

}
