/*
 * Defines a Realm-persisted test row with a Long primary key, a nullable name and a count, each
 * behind a getter and setter pair.
 */
package com.dalrenex.Timetable2.RealmObject

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TestTable: RealmObject() {
    @PrimaryKey
    private var id: Long = 0
    private var name: String? = null
    private var count: Int? = null

    /**
     * count starts at 0 rather than null.
     */
    init {
        count = 0
    }

    fun getId() : Long {
        return id
    }
    fun setId(id : Long) {
        this.id = id
    }

    fun getName(): String? {
        return name
    }
    fun setName(name: String?) {
        this.name = name
    }

    fun getCount() : Int? {
        return count
    }
    fun setCount(count : Int?) {
        this.count = count
    }

}
