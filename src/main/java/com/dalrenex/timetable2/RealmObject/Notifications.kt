/*
 * Realm-persisted notification record with no primary key, so Realm can hold several identical
 * rows.
 */
package com.dalrenex.Timetable2.RealmObject

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class Notifications : RealmObject() {
    var type: Int? = 0
    var created_at: Long? = 0
    var data: String? = null
}
