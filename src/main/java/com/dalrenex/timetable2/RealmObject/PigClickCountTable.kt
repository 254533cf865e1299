/*
 * Realm model storing a click count per integer id; the count is required, so a null count cannot
 * be saved.
 */
package com.dalrenex.timetable2.RealmObject

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

@RealmClass
@Deprecated("room transfer")
open class PigClickCountTable : RealmObject() {
    @PrimaryKey
    var id : Int = 0

    @Required
    var clickCount : Int? =null
}
