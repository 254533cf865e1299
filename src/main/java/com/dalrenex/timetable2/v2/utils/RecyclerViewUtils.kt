/*
 * Provides binding adapters that attach a CustomDecoration, which draws a filled bar under every
 * visible RecyclerView child. The four-attribute variant converts dp to pixels with the given
 * context first. The three-attribute variant passes its values straight through as pixels and
 * turns missing values into 0 and a transparent color.
 */
package com.dalrenex.timetable2.v2.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dalrenex.timetable2.util.CommonUtils

interface RecyclerViewUtils {
    @BindingAdapter(requireAll = true, value = ["context", "dividerHeight", "dividerPadding", "dividerColor"])
    fun RecyclerView.setDivider(context: Context, dividerHeight: Float, dividerPadding: Float, dividerColor: Int?) {
        val height = CommonUtils.dpToPx(context, dividerHeight)
        val padding = CommonUtils.dpToPx(context, dividerPadding)
        addItemDecoration(CustomDecoration(height, padding, dividerColor ?: Color.TRANSPARENT))
    }

    @BindingAdapter(requireAll = false, value = ["dividerHeight", "dividerPadding", "dividerColor"])
    fun RecyclerView.setDivider(dividerHeight: Float?, dividerPadding: Float?, dividerColor: Int?) {
        // Unlike the overload above, no dp conversion happens here, so a dividerHeight of 1 draws
        // a one-pixel bar.
        addItemDecoration(CustomDecoration(dividerHeight ?: 0f, dividerPadding ?: 0f, dividerColor ?: Color.TRANSPARENT))
    }

    class CustomDecoration(
        private val height: Float,
        private val padding: Float,
        private val color: Int,
    ): RecyclerView.ItemDecoration() {
        private val paint: Paint = Paint()

        init {
            paint.color = color
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // The bar is inset equally on both sides: with a width of 1080, no view padding and a
            // dividerPadding of 16, it spans x from 16 to 1064.
            val left = parent.paddingStart + padding
            val right = parent.width - parent.paddingEnd - padding
            for (i in 0 until parent.childCount) {
                val view = parent.getChildAt(i)
                val params = view.layoutParams as RecyclerView.LayoutParams
                // The bar starts just past the child's bottom margin and is drawn over the
                // content. No item offsets are reserved, so it overlaps whatever lies below.
                val top: Float = (view.bottom + params.bottomMargin).toFloat()
                val bottom: Float = top + height
                c.drawRect(left, top, right, bottom, paint)
            }
        }
    }
}
