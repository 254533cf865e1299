package com.dalrenex.timetable2.v2.dialog.commondialog

import android.text.style.ClickableSpan

/**
 * startIdx is inclusive and endIdx exclusive; null or false fields add no span.
 */
data class SpannableStyle(
    val typeface: Int? = null,                          // 폰트 스타일
    val textDpSize: Int? = null,                        // 텍스트 사이즈
    val color: Int? = null,                             // 텍스트 색상
    val useUnderline: Boolean = false,                  // 밑줄 사용 여부
    val click: ClickableSpan? = null,                   // 클릭 이벤트 적용
    val startIdx: Int,                                  // 적용 할 문자열의 시작 인덱스
    val endIdx: Int                                     //  적용 할 문자열의 마지막 인덱스
)
