/*
 * Carries LockAlarmData.Item entries, exposed only through the read-only List type.
 */
package com.dalrenex.timetable2.v2.model

import com.dalrenex.timetable2.room.LockAlarmData

data class LockingSuccessEvent(val lockAlarmTableList : List<LockAlarmData.Item>)
