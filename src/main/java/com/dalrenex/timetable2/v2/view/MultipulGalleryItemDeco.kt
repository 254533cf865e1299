package com.dalrenex.timetable2.v2.view

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves an even gap, set in dp through setSpace, around each image of the gallery grid.
 */
class MultipulGalleryItemDeco : RecyclerView.ItemDecoration() {
    private var space = 0

    fun setSpace(context: Context, dp: Float) {
        space = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
