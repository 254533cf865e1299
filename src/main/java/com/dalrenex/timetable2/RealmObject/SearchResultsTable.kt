/*
 * Defines a Realm-persisted search result row: an integer primary key, the result text and the
 * search time as a Long, each exposed through a getter and setter pair.
 */
package com.dalrenex.Timetable2.RealmObject

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

@RealmClass
open class SearchResultsTable: RealmObject() {
    @PrimaryKey
    private var id: Int = 0
    @Required
    private var result: String? = null
    @Required
    private var search_time: Long? = null

    init {
        search_time = 0
    }

    fun getId() : Int {
        return id
    }
    fun setId(id : Int) {
        this.id = id
    }

    fun getResult(): String? {
        return result
    }
    fun setResult(result: String?) {
        this.result = result
    }

    fun getSearch_time() : Long? {
        return search_time
    }
    fun setSearch_time(search_time : Long?) {
        this.search_time = search_time
    }

}
