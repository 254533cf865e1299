package com.dalrenex.timetable2.v2.utils.timestamp

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.timetable2.R

/**
 * Draws the template divider line between neighbouring items of the horizontal template list.
 */
class TimeStampTemplateItemDecoration : RecyclerView.ItemDecoration() {
    private var divider: Drawable? = null

    private fun getDivider(parent: RecyclerView): Drawable? =
        divider ?: ContextCompat.getDrawable(parent.context, R.drawable.line_timestamp_template)?.also { divider = it }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        if (position != RecyclerView.NO_POSITION && position < lastPosition) {
            outRect.right = getDivider(parent)?.intrinsicWidth ?: 0
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val line = getDivider(parent) ?: return
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= lastPosition) continue
            val left = child.right + (child.layoutParams as RecyclerView.LayoutParams).rightMargin
            line.setBounds(left, child.top, left + line.intrinsicWidth, child.bottom)
            line.draw(canvas)
        }
    }
}
