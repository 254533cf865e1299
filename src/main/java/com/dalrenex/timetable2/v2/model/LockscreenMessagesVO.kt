/*
 * Models a response envelope of status code, status text, message and message list.
 */
package com.dalrenex.timetable2.v2.model

data class LockscreenMessagesVO(
    var status_code: Int,
    var status: String,
    var message: String,
    var data: LockscreenMessageListVO
)
