/*
 * Realm model for one scheduled session of a course, holding day, start and end minutes, place and
 * alarm; @Required fields reject null at write time, and course reaches the owning courses through
 * an inverse link.
 */
package com.dalrenex.timetable2.RealmObject

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

@Deprecated(
    message = "room transfer"
)
@RealmClass
open class Private_sessions (
    @PrimaryKey
    var id: Long = 0,
    @Required
    var private_course_id: Long? = 0,
    @Required
    var day_of_week: Int? = 0,
    @Required
    var start_minute: Int? = 0,
    @Required
    var end_minute: Int? = 0,
    @Required
    var place: String? = null,
    @Required
    var alarm: Long? = 0,
    @Required
    var session_unikey: Long? = 0,
    @Required
    var created_at: Long? = 0,
    @Required
    var locking: Int? = 0
) : RealmObject() {
    /**
     * Computed by Realm from Private_courses objects whose session field points here; read-only.
     */
    @LinkingObjects("session")
    val course: RealmResults<Private_courses>? = null

}
