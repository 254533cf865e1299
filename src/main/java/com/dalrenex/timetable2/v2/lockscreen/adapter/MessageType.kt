/*
 * Kinds of chat row; the adapter's binding switches on these constants.
 */
package com.dalrenex.timetable2.v2.lockscreen.adapter

enum class MessageType(val messagetype:Int){
    MESSAGE_TYPE_TEXT(0),
    MESSAGE_TYPE_IMG(1),
    MESSAGE_TYPE_ONWRITING(2)
}
