package com.dalrenex.timetable2.v2.utils;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds the adapter positions of the first and last items on screen for any layout manager of a
 * RecyclerView, counting an item as visible when any part of it shows.
 */
public class RecyclerPositionHelper {
    private final RecyclerView recyclerView;
    private final RecyclerView.LayoutManager layoutManager;

    private RecyclerPositionHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.layoutManager = recyclerView.getLayoutManager();
    }

    /**
     * The RecyclerView must already have its layout manager.
     */
    public static RecyclerPositionHelper createHelper(RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            throw new IllegalArgumentException("RecyclerView with a LayoutManager is required");
        }
        return new RecyclerPositionHelper(recyclerView);
    }

    public int getItemCount() {
        return layoutManager == null ? 0 : layoutManager.getItemCount();
    }

    /**
     * RecyclerView.NO_POSITION when no item is on screen.
     */
    public int findFirstVisibleItemPosition() {
        View child = findOneVisibleChild(0, layoutManager.getChildCount());
        return child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
    }

    /**
     * RecyclerView.NO_POSITION when no item is on screen.
     */
    public int findLastVisibleItemPosition() {
        View child = findOneVisibleChild(layoutManager.getChildCount() - 1, -1);
        return child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
    }

    /**
     * Walks the children from fromIndex towards toIndex (exclusive) and returns the first one that
     * shows on screen.
     */
    private View findOneVisibleChild(int fromIndex, int toIndex) {
        OrientationHelper helper = layoutManager.canScrollVertically()
                ? OrientationHelper.createVerticalHelper(layoutManager)
                : OrientationHelper.createHorizontalHelper(layoutManager);
        int start = helper.getStartAfterPadding();
        int end = helper.getEndAfterPadding();
        int step = toIndex > fromIndex ? 1 : -1;
        for (int i = fromIndex; i != toIndex; i += step) {
            View child = layoutManager.getChildAt(i);
            if (child == null) continue;
            int childStart = helper.getDecoratedStart(child);
            int childEnd = helper.getDecoratedEnd(child);
            if (childStart < end && childEnd > start) {
                return child;
            }
        }
        return null;
    }
}
