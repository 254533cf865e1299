/*
 * Realm model of a course with colour, title, instructor and id links, which holds note and
 * session lists and reaches its timetables through a backlink.
 */
package com.dalrenex.timetable2.RealmObject

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

@RealmClass
@Deprecated("room transfer")
open class Private_courses : RealmObject() {
    @PrimaryKey
    var id: Long = 0

    @Required
    var private_timetable_id: Long? = 0

    @Required
    var course_unikey: Long? = 0

    @Required
    var color: Int? = 0

    @Required
    var title: String? = null

    @Required
    var instructor: String? = null  //수업교수

    @Required
    var created_at: Long? = 0

    @Required
    var coursework_id: Long? = 0

    @Required
    var lecture_info_id: Long? = 0

    /**
     * Realm fills this from each Private_timetables whose course field links to this object; it is
     * read-only and stays null on an unmanaged copy.
     */
    @LinkingObjects("course")
    val timetable: RealmResults<Private_timetables>? = null

    var note: RealmList<Private_notes>? = null
    var session: RealmList<Private_sessions>? = null
}
