package com.dalrenex.timetable2.v2.model

/**
 * Device without phone verification
 *
 * @property id unique Id
 * @property name Device name
 * @property createdDate Created date
 * @property profileImage Profile image url
 * @property accountType Account type
 * @property isRequestUser Is the requesting user
 * @property holdingCash Holding cash
 * @property isSelected Is selected
 */
data class NoPhoneVerificationDeviceVO(
  val id: Int,
  val name: String,
  val createdDate: String,
  val profileImage: String?,
  val accountType: String?,
  val isRequestUser: Boolean,
  val holdingCash: Int,
  var isSelected: Boolean = false
)
