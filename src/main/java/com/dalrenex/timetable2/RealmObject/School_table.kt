/*
 * Defines a Realm-persisted school record: an integer primary-key id plus a nullable school id,
 * count, name and region, each read and written through its own getter and setter pair. Realm
 * subclasses the open class to persist the private fields.
 */
package com.dalrenex.Timetable2.RealmObject

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class School_table: RealmObject() {
    @PrimaryKey
    private var id: Int = 0
    private var school_id: Int? = null
    private var school_count: Int? = null
    private var school_name: String? = null
    private var school_region: String? = null

    /**
     * New objects start with school_id and school_count at 0 instead of null, though the setters
     * still accept null later.
     */
    init {
        school_id = 0
        school_count = 0
    }

    fun getId(): Int {
        return id
    }
    fun setId(id: Int) {
        this.id = id
    }

    fun getSchool_id() : Int? {
        return school_id
    }
    fun setSchool_id(school_id : Int?) {
        this.school_id = school_id
    }

    fun getSchool_count() : Int? {
        return school_count
    }
    fun setSchool_count(school_count : Int?) {
        this.school_count = school_count
    }

    fun getSchool_name(): String? {
        return school_name
    }
    fun setSchool_name(school_name: String?) {
        this.school_name = school_name
    }

    fun getSchool_region(): String? {
        return school_region
    }
    fun setSchool_region(school_region: String?) {
        this.school_region = school_region
    }

}
