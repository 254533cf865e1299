/*
 * Realm model for university and major details, every field nullable and without a primary key.
 */
package com.dalrenex.timetable2.RealmObject

import io.realm.RealmObject

open class UniversityData (
    var universityName: String? = null,
    var universityId: Int? = null,
    var major: String? = null,
    var majorId: String? = null,
    var admissionYear: Int? = null
) : RealmObject() {
    /**
     * Realm needs this no-argument constructor.
     */
    constructor() : this(null, null, null, null, null)
}
