package com.dalrenex.timetable2.v2.dialog.commondialog

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

fun View.visible(){
    this.visibility = View.VISIBLE
}

fun View.invisible(){
    this.visibility = View.INVISIBLE
}

fun View.gone(){
    this.visibility = View.GONE
}

/**
 * 텍스트뷰에 스타일을 적용하는 함수.
 *
 * @param typeface 폰트 스타일(Normal, Bold, Italic 등)을 적용합니다. 기본값은 null입니다.
 * @param textDpSize 텍스트 크기를 설정합니다. 기본값은 null입니다.
 * @param color 텍스트 색상을 설정합니다. 기본값은 null입니다.
 * @param useUnderline 텍스트 밑줄 적용 여부를 설정합니다. 기본값은 false입니다.
 * @param click 클릭 이벤트를 적용할 ClickableSpan 객체. 기본값은 null입니다.
 * @param startIdx 스타일을 적용할 텍스트의 시작 인덱스.
 * @param endIdx 스타일을 적용할 텍스트의 종료 인덱스.
 * */
fun TextView.applyStyle(
    typeface: Int? = null,
    textDpSize: Int? = null,
    color: Int? = null,
    useUnderline: Boolean = false,
    click: ClickableSpan? = null,
    startIdx: Int,
    endIdx: Int
) {
    // Replaces the text with a Spannable copy carrying the new spans.
    this.text = procApplyStyle(typeface, textDpSize, color, useUnderline, click, startIdx, endIdx)
}

/**
 * SpannableStyle 객체를 통해 TextView에 다중 스타일을 적용하는 함수.
 *
 * @param styles SpannableStyle 객체의 가변 인자 목록. 각 객체는 스타일 속성(폰트 스타일, 크기, 색상 등)을 정의합니다.
 *
 * @property typeface 폰트 스타일(Normal, Bold, Italic 등)을 적용합니다. 기본값은 null입니다.
 * @property textDpSize 텍스트 크기를 설정합니다. 기본값은 null입니다.
 * @property color 텍스트 색상을 설정합니다. 기본값은 null입니다.
 * @property useUnderline 텍스트 밑줄 적용 여부를 설정합니다. 기본값은 false입니다.
 * @property click 클릭 이벤트를 적용할 ClickableSpan 객체. 기본값은 null입니다.
 * @property startIdx 스타일을 적용할 텍스트의 시작 인덱스.
 * @property endIdx 스타일을 적용할 텍스트의 종료 인덱스.
 */
fun TextView.applyStyle(
    vararg styles: SpannableStyle
){
    // Each pass reads the text left by the previous one, so spans accumulate across styles.
    for (style: SpannableStyle in styles){
        this.text = procApplyStyle(
            style.typeface,
            style.textDpSize,
            style.color,
            style.useUnderline,
            style.click,
            style.startIdx,
            style.endIdx
        )
    }
}

fun TextView.applyStyle(
    styles: ArrayList<SpannableStyle>
){
    // Delegates to the vararg version by spreading the list.
    applyStyle(*(styles.toTypedArray()))
}

private fun TextView.procApplyStyle(
    typeface: Int? = null,
    textDpSize: Int? = null,
    color: Int? = null,
    useUnderline: Boolean = false,
    click: ClickableSpan? = null,
    startIdx: Int,
    endIdx: Int
) : Spannable {
    // Copies the current text so spans already on it are kept.
    val spannable: Spannable = SpannableString.valueOf(this.text)
    val attributes = mutableListOf<Pair<Any, Int>>()

    typeface?.let { attributes.add(StyleSpan(it) to Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    // The true flag makes the size dp rather than pixels.
    textDpSize?.let { attributes.add(
        AbsoluteSizeSpan(it, true) to Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    ) }
    color?.let { attributes.add(ForegroundColorSpan(it) to Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    if (useUnderline) { attributes.add(UnderlineSpan() to Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    // A ClickableSpan only responds to taps if the TextView has a movement method such as
    // LinkMovementMethod set.
    click?.let { attributes.add(it to Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

    // Every span shares the same range; an out-of-range or reversed index makes setSpan throw.
    for ((attributeT, flag) in attributes) {
        spannable.setSpan(attributeT, startIdx, endIdx, flag)
    }
    return spannable
}
