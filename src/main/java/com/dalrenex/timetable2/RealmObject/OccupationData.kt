/*
 * Realm model of occupation, company and age; without a primary key, identical rows can coexist.
 */
package com.dalrenex.timetable2.RealmObject

import io.realm.RealmObject

open class OccupationData() : RealmObject() {

    open var occupationName: String? = null
    open var occupationId: Int? = null
    open var companyName : String? = null
    open var age : Int? = null
}
