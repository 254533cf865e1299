/*
 * Adds helpers that show or hide views and that read the digits from text as Int or Long, with
 * EditText passing through Editable and String to numberStr.
 */
package com.brilalio.view.extensions

import android.text.Editable
import android.view.View
import android.widget.EditText

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * False uses GONE, not INVISIBLE, so the hidden view frees its layout space.
 */
fun View.visible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.isVisible() = visibility == View.VISIBLE

fun View.gone() {
    visibility = View.GONE
}

// Strips every character that is not a digit.
fun String.numberStr(): String = this.replace("[^0-9]".toRegex(), "")

/**
 * Non-digits are dropped first, so "-12" gives 12. Empty or overflowing digits give 0.
 */
fun String.number(): Int = this.numberStr().toIntOrNull() ?: 0

fun String.longNumber(): Long = this.numberStr().toLongOrNull() ?: 0L

fun Editable.longNumber(): Long = toString().longNumber()

fun Editable.number(): Int = toString().number()

fun EditText.longNumber(): Long = text.longNumber()

fun EditText.number(): Int = text.number()
