/*
 * Realm model for school details, all fields nullable and with no primary key.
 */
package com.dalrenex.timetable2.RealmObject

import io.realm.RealmObject

open class StudentData (
    var schoolName: String? = null,
    var schoolType: Int? = null,
    var schoolId: Int? = null
) : RealmObject() {
    /**
     * Realm builds instances through this no-argument constructor.
     */
    constructor(): this(null, null, null)
}
