/*
 * Gives every item the same horizontal inset on both sides, so neighbouring items end up two
 * spacings apart; top and bottom offsets are left untouched.
 */
package com.igaworks.adpopcorn.nativead.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PageSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    /**
     * spacing is in pixels, the unit RecyclerView uses for item offsets.
     */
    public PageSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.left = this.spacing;
        rect.right = this.spacing;
    }
}
