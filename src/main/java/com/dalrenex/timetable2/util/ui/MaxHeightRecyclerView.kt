/*
 * Caps the height of a RecyclerView. Both constructors read max_height from XML attributes into
 * maxHeight, falling back to 200dp converted to pixels. onMeasure then gives the superclass an
 * AT_MOST spec built from maxHeight, so the list can be shorter than the cap but is measured no
 * taller than it.
 */
package com.dalrenex.timetable2.util.ui

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.dalrenex.timetable2.R
import com.dalrenex.timetable2.util.CommonUtils

class MaxHeightRecyclerView : RecyclerView {
    /**
     * In pixels. It can be changed after construction, and the new value takes effect at the next
     * measure pass.
     */
    var maxHeight = 0

    constructor(context: Context) : super(context) {
        initAttributes(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs, 0)
    }

    private fun initAttributes(attrs: AttributeSet?, defStyle: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView, defStyle, 0)
        // getDimension returns pixels as a float, and toInt truncates it, so 200.7 becomes 200.
        maxHeight = typedArray.getDimension(R.styleable.MaxHeightRecyclerView_max_height, CommonUtils.dpToPx(context, 200f)).toInt()
        // The TypedArray goes back for reuse here, so every read from it must come before this
        // call.
        typedArray.recycle()
    }

    // Measures with maxHeight as the upper bound, ignoring the parent's height spec.
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val customHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        super.onMeasure(widthSpec, customHeightSpec)
    }
}
