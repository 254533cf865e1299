/*
 * Wraps a non-null list of DigiMessageData.Item entries as the messages payload.
 */
package com.dalrenex.timetable2.v2.model

import com.dalrenex.timetable2.room.DigiMessageData

data class LockscreenMessageListVO(
    var messages: List<DigiMessageData.Item>
)
