/*
 * Builds a cash history list row by inflating a layout into a LinearLayout. It exposes setters for
 * the title, the amount text, divider and arrow visibility, and the click handler. Setting the
 * item type stores it and recolors the amount text at once, because the color depends only on the
 * type. The type is lateinit, so getCashListItemType throws until a type has been set.
 */
package com.dalrenex.timetable2.util.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dalrenex.timetable2.R

open class ViewCashListItem : LinearLayout {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    /**
     * Attaches the inflated layout as children of this view, so every findViewById lookup below
     * resolves against it. Both constructors call this.
     */
    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_cash_list_item, this, true)
    }

    open fun setCashListItemTitle(title: String) {
        findViewById<TextView>(R.id.tvTitle).text = title
    }

    open fun setCashListItemValue(cashValue: String) {
        findViewById<TextView>(R.id.tvCashValue).text = cashValue
    }

    open fun setCashListItemOnClickListener(onClick: () -> Unit) {
        // Wraps the lambda in a View listener and replaces any listener set earlier.
        this@ViewCashListItem.setOnClickListener { onClick() }
    }

    /**
     * Stays unset until setCashListItemType runs, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cashType: String
    open fun setCashListItemType(cashType: String) {
        this.cashType = cashType
        initCashListItemValueTextColor()
    }

    open fun getCashListItemType(): String {
        return cashType
    }

    // Spending entries are shown in red, earnings in the main color
    fun initCashListItemValueTextColor() {
        // Matches the exact type text. Three types get red, and all others, including unknown
        // types, fall through to the main color, so a new red type needs its own branch.
        when (cashType) {
            "꽉 잠금모드 달성 실패" -> {
                findViewById<TextView>(R.id.tvCashValue).setTextColor(resources.getColor(R.color.gnt_red))
            }
            "뽑기" -> {
                findViewById<TextView>(R.id.tvCashValue).setTextColor(resources.getColor(R.color.gnt_red))
            }
            "쇼핑" -> {
                findViewById<TextView>(R.id.tvCashValue).setTextColor(resources.getColor(R.color.gnt_red))
            }
            "강의평가 작성" -> {
                findViewById<TextView>(R.id.tvCashValue).setTextColor(resources.getColor(R.color.mainColor))
            }
            "시험족보 작성" -> {
                findViewById<TextView>(R.id.tvCashValue).setTextColor(resources.getColor(R.color.mainColor))
            }
            "기타 보상 캐시" -> {
                findViewById<TextView>(R.id.tvCashValue).setTextColor(resources.getColor(R.color.mainColor))
            }
            "잠금화면" -> {
                findViewById<TextView>(R.id.tvCashValue).setTextColor(resources.getColor(R.color.mainColor))
            }
            "지갑충전" -> {
                findViewById<TextView>(R.id.tvCashValue).setTextColor(resources.getColor(R.color.mainColor))
            }
            "친구초대" -> {
                findViewById<TextView>(R.id.tvCashValue).setTextColor(resources.getColor(R.color.mainColor))
            }
            "디지행운상자" -> {
                findViewById<TextView>(R.id.tvCashValue).setTextColor(resources.getColor(R.color.mainColor))
            }
            else -> findViewById<TextView>(R.id.tvCashValue).setTextColor(resources.getColor(R.color.mainColor))
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    open fun setCashListItemLineVisibility(visibility: Int) {
        findViewById<View>(R.id.viewLine).visibility = visibility
    }

    open fun setRightArrowVisibility(visibility: Int) {
        findViewById<ImageView>(R.id.ivRightArrow).visibility = visibility
    }

}
