/*
 * Senders of a chat row; DG rows and user rows are styled differently when bound.
 */
package com.dalrenex.timetable2.v2.lockscreen.adapter

enum class MessageUser(val usertype:Int) {
    USER_TYPE_DG(0),
    USER_TYPE_USER(1)
}
