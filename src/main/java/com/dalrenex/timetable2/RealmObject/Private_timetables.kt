/*
 * Realm model for a timetable that owns its courses directly through the course list, alongside
 * ownership flags, keys and timestamps.
 */
package com.dalrenex.timetable2.RealmObject

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required

@Deprecated(
    message = "room transfer"
)
@RealmClass
open class Private_timetables (
    @PrimaryKey
    var id: Long = 0,
    @Required
    var user_id: Int? = 0,
    @Required
    var updated_at: Long? = 0,
    @Required
    var timetable_unikey: Long? = 0,
    @Required
    var timetable_key: String? = null,
    @Required
    var created_at: Long? = 0,
    @Required
    var title: String? = null,
    @Required
    var semester: String? = null,
    @Required
    var is_mixed: Int? = 0,
    @Required
    var is_own: Int? = 0,
    @Required
    var timetable_id: Long? = 0,
    @Required
    var downloadFromPublic: Boolean? = null,
    @Required
    var doneHighlightFirstDownload: Boolean? = null
) : RealmObject() {
    /**
     * To-many link to courses, stored in list order by Realm.
     */
    var course: RealmList<Private_courses>? = null
}
