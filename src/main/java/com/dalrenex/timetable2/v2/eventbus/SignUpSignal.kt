package com.dalrenex.timetable2.v2.eventbus

/**
 * 회원가입 완료 여부 시그널
 */
data class SignUpSignal(var isComplete: Boolean)
