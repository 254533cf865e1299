/*
 * Realm-persisted news entry keyed by a Long id.
 */
package com.dalrenex.Timetable2.RealmObject

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class News: RealmObject() {
    /**
     * A new instance starts with active set to 1.
     */
    var active: Int? = 1
    @PrimaryKey var id: Long = 0
    var name: String?= null
}
