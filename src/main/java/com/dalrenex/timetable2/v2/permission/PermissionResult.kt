/*
 * Bundles the checked permissions with their granted and denied subsets; isGranted requires a
 * non-empty, fully granted list.
 */
package com.dalrenex.timetable2.v2.permission

data class PermissionResult(
  val permissions: List<String>,
  val grantedList: List<String> = listOf(),
  val deniedList: List<String> = listOf()
) {
  val isGranted: Boolean get() = permissions.size == grantedList.size && permissions.isNotEmpty()
}
