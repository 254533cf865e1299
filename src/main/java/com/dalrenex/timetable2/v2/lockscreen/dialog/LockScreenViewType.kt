/*
 * Pairs each lock screen interaction stage with the integer view type it carries.
 */
package com.dalrenex.timetable2.v2.lockscreen.dialog

enum class LockScreenViewType(val viewType: Int) {
    VIEW_TYPE_BEFORE_INTERACTION(1),
    VIEW_TYPE_ON_INTERACTION(2),
    VIEW_TYPE_AFTER_INTERACTION(3),
    VIEW_TYPE_ON_HIGHLIGHTSHOPING(4);


}
