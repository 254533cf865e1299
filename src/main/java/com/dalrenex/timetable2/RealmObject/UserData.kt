/*
 * Defines a Realm-persisted user record, marked deprecated, keyed by an integer id and holding
 * nullable profile, contact, cash and occupation fields plus links to university, occupation and
 * student objects.
 */
package com.dalrenex.timetable2.RealmObject

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
@Deprecated("not use")
open class UserData : RealmObject() {

    @PrimaryKey
    var id: Int = 0
    var authorizationKey: String? = null
    var userId: Long? = null
    var userName: String? = null
    var userDateOfBirth: String? = null
    var userEmail: String? = null
    var userPhoneNum: String? = null
    var userCashPoint: Int? = null
    var profileImageUrl: String? = null
    var feverTime: Int? = null
    var userOccupationType: Int? = null
    var universityData: UniversityData? = null
    var occupationData: OccupationData? = null
    var studentData: StudentData? = null
    var recommendCode: String? = null
}
