package com.dalrenex.Timetable2.RealmObject

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class goTo_table: RealmObject() {
    @PrimaryKey var id: Int = 0
    var goTo: String? = null
}
