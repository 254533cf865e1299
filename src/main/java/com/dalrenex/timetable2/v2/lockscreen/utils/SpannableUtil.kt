/*
 * Builds SpannableStrings that style part of a string, and localized weekday names. The three span
 * methods wrap the whole string but style only the first occurrence of targetString, and
 * getWeekFirstCharacter builds on getWeek.
 */
package com.dalrenex.timetable2.v2.lockscreen.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import com.dalrenex.timetable2.R
import java.util.Calendar

class SpannableUtil {

    fun getColorText(string : String, targetString : String, targetTextColor : Int) : SpannableString{
        val spannable = SpannableString(string)
        // Only the first match is styled; for example, "Hello world" with target "world" spans
        // 6..11. The target must occur in string, because indexOf returns -1 otherwise and setSpan
        // rejects a negative start.
        val startIndex = string.indexOf(targetString)
        val endIndex = startIndex + targetString.length
        spannable.setSpan(ForegroundColorSpan(targetTextColor), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }

    fun getBoldText(string : String, targetString : String) : SpannableString{
        val spannable = SpannableString(string)
        val startIndex = string.indexOf(targetString)
        val endIndex = startIndex + targetString.length
        spannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }

    fun getTextSize(string : String, targetString : String) : SpannableString{
        val spannable = SpannableString(string)
        val startIndex = string.indexOf(targetString)
        val endIndex = startIndex + targetString.length
        // RelativeSizeSpan scales the target to twelve times the size of the surrounding text.
        spannable.setSpan(RelativeSizeSpan(12f), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }

    /**
     * day takes the Calendar weekday constants SUNDAY (1) through SATURDAY (7). Any other value,
     * or a null context, returns the empty string.
     */
    fun getWeek(day : Int, context: Context?) : String{
        var week = ""

        context?.let {mContext ->
            when(day){
                Calendar.SUNDAY -> {
                    week = mContext.resources.getString(R.string.sunday)
                }

                Calendar.MONDAY -> {
                    week = mContext.resources.getString(R.string.monday)
                }

                Calendar.TUESDAY -> {
                    week = mContext.resources.getString(R.string.tuesday)
                }

                Calendar.WEDNESDAY -> {
                    week = mContext.resources.getString(R.string.wednesday)
                }

                Calendar.THURSDAY -> {
                    week = mContext.resources.getString(R.string.thursday)
                }

                Calendar.FRIDAY -> {
                    week = mContext.resources.getString(R.string.friday)
                }

                Calendar.SATURDAY -> {
                    week = mContext.resources.getString(R.string.saturday)
                }
            }
        }

        return week
    }

    fun getWeekFirstCharacter(day : Int, context : Context?) : String{
        var week = getWeek(day, context)

        if (week.isNotEmpty()){
            // Keeps only the first UTF-16 char. An empty name stays empty, so substring is never
            // called on it.
            week = week.substring(0,1)
        }
        return week
    }
}
