/*
 * Holds one account's type and token, with email, id and point defaulting to null.
 */
package com.dalrenex.timetable2.v2.model

data class MergeUserInfoVO (
    val accountType: String,
    val token: String,
    val email: String? = null,
    val id: String? = null,
    var point: Int? = null
)
