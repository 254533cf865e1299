package com.dalrenex.timetable2.v2.store

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dalrenex.timetable2.R

/**
 * Leaves dimen_store_product_margin_bottom below every product row of a store list.
 */
class StoreProductItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val marginBottom = context.resources.getDimensionPixelSize(R.dimen.dimen_store_product_margin_bottom)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = marginBottom
    }
}
