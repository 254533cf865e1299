/*
 * Realm model for a note; @Required makes Realm refuse null in each marked field despite the
 * nullable Kotlin types, and course lists the owning courses.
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
open class Private_notes (
    @PrimaryKey
    var id: Long = 0,
    @Required
    var private_course_id: Long? = 0,
    @Required
    var note_unikey: Long? = 0,
    @Required
    var content: String? = null,
    @Required
    var updated_at: Long? = 0,
    @Required
    var created_at: Long? = 0
) : RealmObject() {
    /**
     * Inverse of the note link on Private_courses, filled in by Realm for managed objects and
     * never assigned here.
     */
    @LinkingObjects("note")
    val course: RealmResults<Private_courses>? = null
}
