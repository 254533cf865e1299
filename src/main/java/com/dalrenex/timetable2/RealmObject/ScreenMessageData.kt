/*
 * Realm model for a single screen message keyed by id, with a type code and nullable text.
 */
package com.dalrenex.timetable2.RealmObject

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@Deprecated(
    message = "room transfer"
)
@RealmClass
open class ScreenMessageData (
    @PrimaryKey
    var id: Int = 0,
    var message_type: Int = 0,
    var message: String? = null
) : RealmObject()
