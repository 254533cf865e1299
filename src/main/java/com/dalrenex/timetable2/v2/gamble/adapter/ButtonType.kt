/*
 * Button kinds, each paired with a fixed integer code from 0 to 4.
 */
package com.dalrenex.timetable2.v2.gamble.adapter

enum class ButtonType(val buttonType: Int) {
    BUTTON_TYPE_LIKE_ERROR(0),
    BUTTON_TYPE_LIKE_NOTLOGIN(1),
    BUTTON_TYPE_GAMBLE(2),
    BUTTON_TYPE_COMMENT_NOT_ON_FOCUS(3),
    BUTTON_TYPE_COMMENT_ON_FOCUS(4)
}
