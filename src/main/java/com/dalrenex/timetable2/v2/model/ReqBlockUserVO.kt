/*
 * Holds one non-null string, user_id, as this request's only field.
 */
package com.dalrenex.timetable2.v2.model

data class ReqBlockUserVO (
    val user_id: String
)
