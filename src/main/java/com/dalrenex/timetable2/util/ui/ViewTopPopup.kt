/*
 * A LinearLayout that inflates view_top_popup into itself when built, then sets the message, two
 * button labels and click callbacks by looking up child TextViews by id on each call.
 */
package com.dalrenex.timetable2.util.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrenex.timetable2.R

open class ViewTopPopup : LinearLayout {

    constructor(context: Context) : super(context) {
        init(context)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        // Attaching to this view is what lets the setters below find tvMessage and the button
        // views.
        LayoutInflater.from(context).inflate(R.layout.view_top_popup, this,true)
    }

    open fun setMessageText(msg: String) {
        findViewById<TextView>(R.id.tvMessage).text = msg
    }

    open fun setBtnLeftText(text: String) {
        findViewById<TextView>(R.id.tvBtnLeft).text = text
    }

    open fun setBtnRightText(text: String) {
        findViewById<TextView>(R.id.tvBtnRight).text = text
    }

    open fun setBtnLeftTextOnClickListener(onClick: () -> Unit) {
        // Replaces any earlier listener; the callback gets no view argument.
        findViewById<TextView>(R.id.tvBtnLeft).setOnClickListener {
            onClick.invoke()
        }
    }

    open fun setBtnRightTextOnClickListener(onClick: () -> Unit) {
        findViewById<TextView>(R.id.tvBtnRight).setOnClickListener {
            onClick.invoke()
        }
    }
}
