/*
 * Realm-persisted major record, one per id primary key; open so Realm can subclass it.
 */
package com.dalrenex.Timetable2.RealmObject

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class Major_table : RealmObject(){
    @PrimaryKey var id: Int = 0
    /**
     * These nullable Ints start at 0, not null, until they are set.
     */
    var campus_id: Int? = 0
    var college_name: String? = null
    var major_count: Int? = 0
    var major_id: Int? = 0
    var major_name: String? = null
}
