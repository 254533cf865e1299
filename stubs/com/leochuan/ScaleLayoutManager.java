// Stand-in for ViewPagerLayoutManager's ScaleLayoutManager (com.leochuan), written from the app's calls: a linear list whose items shrink and fade away from the centre; it does not wrap around.
package com.leochuan;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScaleLayoutManager extends LinearLayoutManager {
    private final int itemSpace;
    private float minScale = 0.8f;
    private float minAlpha = 1f;
    private float moveSpeed = 1f;
    private int maxVisibleItemCount = -1;
    private boolean infinite;

    public ScaleLayoutManager(Context context, int itemSpace, int orientation) {
        super(context, orientation, false);
        this.itemSpace = itemSpace;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        requestLayout();
    }

    public void setMinAlpha(float minAlpha) {
        this.minAlpha = minAlpha;
        requestLayout();
    }

    public void setMoveSpeed(float moveSpeed) {
        this.moveSpeed = moveSpeed;
    }

    public void setMaxVisibleItemCount(int maxVisibleItemCount) {
        this.maxVisibleItemCount = maxVisibleItemCount;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        float centre = (horizontal ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) continue;
            float childCentre = horizontal
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            float itemSize = (horizontal ? getDecoratedMeasuredWidth(child) : getDecoratedMeasuredHeight(child)) + itemSpace;
            float distance = itemSize <= 0 ? 0f : Math.min(1f, Math.abs(childCentre - centre) / itemSize);
            float scale = 1f - (1f - minScale) * distance;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(1f - (1f - minAlpha) * distance);
        }
    }
}
