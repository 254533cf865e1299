/*
 * Shared constants for the timetable: the theme codes, given both as the Theme enum and as plain
 * ints with equal values, and the default drawing colors, which are white for backgrounds and
 * black for text, lines and rectangles.
 */
package com.dalrenex.timetable2.v2;

import android.graphics.Color;

public interface Constants {

    ///// 색상표 테마 종류
    enum Theme {
        BASIC (2),
        SPRING (201),
        NOTE1 (202),
        NOTE2(207),
        PINK (203),
        PURPLE (204),
        MONO (205),
        BLACK1 (206),
        BLACK2(208);

        /**
         * The code is not the ordinal: NOTE2 has ordinal 3 but code 207, so code() and ordinal()
         * cannot stand in for each other.
         */
        private int code;

        Theme(int i) {
            code = i;
        }
        public int code() {
            return code;
        }
    }
    //// 테마 코드
    public static final int CODE_BASIC = 2;
    public static final int CODE_SPRING = 201;
    public static final int CODE_NOTE1 = 202;
    public static final int CODE_PINK = 203;
    public static final int CODE_PURPLE = 204;
    public static final int CODE_MONO = 205;
    public static final int CODE_BLACK1 = 206;
    public static final int CODE_NOTE2 = 207;
    public static final int CODE_BLACK2 = 208;

    //// 색상표 항목 색깔 표준화
    public static final int DRAW_COLOR_BG = Color.WHITE;
    public static final int DRAW_COLOR_TABLE_BG = Color.WHITE;
    public static final int DRAW_COLOR_TOP_TEXT = Color.BLACK;
    public static final int DRAW_COLOR_HORIZONTAL = Color.BLACK;
    public static final int DRAW_COLOR_LEFT_TEXT = Color.BLACK;
    public static final int DRAW_COLOR_RECT = Color.BLACK;
    public static final int DRAW_COLOR_EVENT_TEXT = Color.BLACK;

}
