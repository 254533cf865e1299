/*
 * Wraps a list of PreviousUserData under the users property.
 */
package com.dalrenex.timetable2.v2.model

/**
 * The list is read-only and non-nullable, though it may hold no entries.
 */
data class PreviousUserDataVO(val users: List<PreviousUserData>)
