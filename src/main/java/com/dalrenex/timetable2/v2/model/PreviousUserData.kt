/*
 * Holds an account type, created date, name and profile image, all as non-null Strings.
 */
package com.dalrenex.timetable2.v2.model

data class PreviousUserData(val accountType: String, val createdDate: String, val name: String, val profileImage: String )
