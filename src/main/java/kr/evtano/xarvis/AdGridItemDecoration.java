/*
 * Spaces the cells of a two-column ad grid: a 16dp gap between the two columns, 16dp above the
 * first row and 40dp above every later row.
 */
package kr.evtano.xarvis;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AdGridItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    public final int topSpacing;

    public AdGridItemDecoration(Context context) {
        this.spacing = AppUtils.dpToPx(context, 16.0F);
        this.topSpacing = AppUtils.dpToPx(context, 40.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildLayoutPosition(view);

        // Example with spacing 48px: column 0 gets left 0 and right 48 − 48/2 = 24; column 1 gets
        // left 24 and right 48 − 96/2 = 0, giving a 48px gap in the middle and none at the outer
        // edges.
        int column = pos % 2;
        outRect.left = column * spacing / 2;
        outRect.right = spacing - (column + 1) * spacing / 2;

        // Positions 0 and 1 are the first row of the two-column grid.
        if (pos == 0 || pos == 1) {
            outRect.top = spacing;
        }
        if (pos >= 2) {
            outRect.top = topSpacing;
        }
    }
}
