/*
 * Holds an email, a password and a registration id, all non-null strings.
 */
package com.dalrenex.timetable2.v2.model

data class ReqLoginEmailVO(
  val email: String,
  val password: String,
  val registrationId: String
)
