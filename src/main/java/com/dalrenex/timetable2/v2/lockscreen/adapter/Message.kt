/*
 * One tutorial chat entry, read by TutorialMessageAdapter when it binds rows.
 */
package com.dalrenex.timetable2.v2.lockscreen.adapter

class Message (
    val turn:Int?,
    val messageUser:MessageUser,
    val messagetype:MessageType,
    val isFirstMessage:Boolean,
    val messageContext: String
)
