/*
 * Holds two Kotlin extensions: one colors a string in two ranges, and one starts a foreground
 * service with a type where the platform accepts one.
 */
@file:JvmName("ExtKt")

package com.dalrenex.timetable2.util

import android.app.Notification
import android.app.Service
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

/**
 * Colors [startIndex, endIndex) with firstColor and [endIndex, length) with secondColor. For
 * example, "Hello".span(0, 2, a, b) makes "He" a and "llo" b. Out-of-range indices make setSpan
 * throw.
 */
fun String.span(
    startIndex: Int,
    endIndex: Int,
    firstColor: Int,
    secondColor: Int
): SpannableStringBuilder {
    val spanStr = SpannableStringBuilder(this)
    spanStr.setSpan(ForegroundColorSpan(firstColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spanStr.setSpan((ForegroundColorSpan(secondColor)), endIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spanStr
}

/** The three-argument startForeground exists from API 29 (Q); below it the type is left out. */
fun Service.startForegroundOfType(id: Int, notification: Notification, type: Int) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) startForeground(id, notification, type) else startForeground(id, notification)
