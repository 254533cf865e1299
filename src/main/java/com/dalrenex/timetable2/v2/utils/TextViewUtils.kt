/*
 * Supplies TextView extension helpers, available to any class implementing the interface, that set
 * text from string resources, apply a styled text color and background, and highlight substrings
 * with bold, color or arbitrary spans. The resource-id and single-string overloads of toBold and
 * toColor resolve strings and wrap them in arrays, then delegate to the array versions. Those
 * versions build one SpannableStringBuilder over the full text and assign it to text at the end.
 * toSpan instead searches its targets in order, each search starting where the previous match
 * ended.
 */
package com.dalrenex.timetable2.v2.utils

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spannable.SPAN_INCLUSIVE_INCLUSIVE
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dalrenex.timetable2.R

interface TextViewUtils {

    /**
     * set text ( string resource )
     */
    fun TextView.setStringResId(resId: Int) {
        text = context.resources.getString(resId)
    }

    /**
     * set text ( string resource with params )
     */
    fun TextView.setStringResId(resId: Int, vararg formatArgs: Any?) {
        // The spread operator passes each element of formatArgs as a separate format argument
        // rather than one array argument.
        text = context.resources.getString(resId, *formatArgs)
    }

    /**
     * set text style
     */
    fun TextView.setStyle(styleResId: Int) {
        // Reads the two custom attributes from the given style resource; a missing color falls
        // back to black and a missing background to the default rectangle drawable.
        val typedArray = context.obtainStyledAttributes(styleResId, R.styleable.CustomTextViewStyle)
        val textColor = typedArray.getColor(
            R.styleable.CustomTextViewStyle_customTextColor,
            Color.BLACK
        )
        val backgroundResource = typedArray.getResourceId(
            R.styleable.CustomTextViewStyle_customBackgroundResource,
            R.drawable.shape_rect4_ebf7ff
        )
        setTextColor(textColor)
        setBackgroundResource(backgroundResource)
    }

    /**
     * full string 의 boldString 만 볼드처리
     */
    fun TextView.toBold(fullStrResId: Int, boldStrResId: Int) {
        toBold(context.getString(fullStrResId), context.getString(boldStrResId))
    }

    /**
     * full string 의 boldString 들을 모두 볼드처리
     */
    fun TextView.toBold(fullStrResId: Int, boldStrResIdArray: Array<Int>) {
        toBold(context.getString(fullStrResId), boldStrResIdArray.map {
            context.getString(it)
        }.toTypedArray())
    }

    /**
     * full string 의 boldString 만 볼드처리
     */
    fun TextView.toBold(fullString: String, boldString: String) {
        toBold(fullString, arrayOf(boldString))
    }

    /**
     * full string 의 boldString 들을 모두 볼드처리
     */
    fun TextView.toBold(fullString: String, boldStringArray: Array<String>) {
        val spannableString = SpannableStringBuilder(fullString)
        for (string in boldStringArray) {
            // Each search starts at index 0, so only the first occurrence of each string is
            // bolded, and a repeated entry marks the same range again.
            val startIndex = fullString.indexOf(string)
            val endIndex = startIndex + string.length
            spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text = spannableString
    }

    /**
     * full string 의 colorString 만 색상처리
     */
    fun TextView.toColor(fullStrResId: Int, colorStrResId: Int, colorResId: Int) {
        toColor(context.getString(fullStrResId), context.getString(colorStrResId), colorResId)
    }

    /**
     * full string 의 colorString 만 색상처리
     */
    fun TextView.toColor(fullString: String, colorString: String, colorResId: Int) {
        toColor(fullString, arrayOf(colorString), colorResId)
    }

    /**
     * full string 의 colorString 들을 모두 색상처리
     */
    fun TextView.toColor(fullStrResId: Int, colorStrResIdArray: Array<Int>, colorResId: Int) {
        toColor(context.getString(fullStrResId), colorStrResIdArray.map {
            context.getString(it)
        }.toTypedArray(), colorResId)
    }

    /**
     * full string 의 colorString 들을 모두 색상처리
     */
    fun TextView.toColor(fullString: String, colorStringArray: Array<String>, colorResId: Int) {
        val spannableString = SpannableStringBuilder(fullString)
        for (string in colorStringArray) {
            val startIndex = fullString.indexOf(string)
            val endIndex = startIndex + string.length
            // INCLUSIVE_INCLUSIVE makes text inserted later at either edge of the range take the
            // color too, unlike the exclusive bold spans.
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorResId)), startIndex, endIndex, SPAN_INCLUSIVE_INCLUSIVE)
        }
        text = spannableString
    }

    /**
     * full string 의 spanString 들을 찾아 Span 적용
     * @param fullString
     * @param attrArr Pair<String, Array<Any>>
     *              ex) Pair("community", arrayOf(ForegroundColorSpan, StyleSpan)
     */
    fun TextView.toSpan(fullString: String, attrArr: Array<Pair<String, Array<Any>>>) {
        val spannableString = SpannableStringBuilder(fullString)
        var findIdx = 0
        for ((target, attr) in attrArr) {
            // Searching from the end of the previous match keeps targets ordered. For "a b a" with
            // targets "a" and "a", the first match is at 0 and the second at 4, not 0 again.
            val startIndex = fullString.indexOf(target, findIdx)
            val endIndex = startIndex + target.length
            // A target not found after findIdx gets no span, and findIdx stays unchanged, so the
            // next target searches from the same place.
            if (startIndex >= 0 && endIndex >= 0) {
                for (spanned in attr) {
                    // Every object in attr covers the same range, so several styles stack on one
                    // target.
                    spannableString.setSpan(spanned, startIndex, endIndex, SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                findIdx = endIndex
            }
        }
        text = spannableString
    }
}
