/*
 * Holds a nullable id and name; either may be absent.
 */
package com.dalrenex.timetable2.v2.model

data class ProfileCommonVO(
  var id: Long?,
  var name: String?
)
