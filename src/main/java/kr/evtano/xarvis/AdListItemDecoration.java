/*
 * Puts 12dp above and below every row in list mode, so neighbouring rows are 24dp apart, with no
 * horizontal offset.
 */
package kr.evtano.xarvis;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AdListItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public AdListItemDecoration(Context context) {
        this.spacing = AppUtils.dpToPx(context, 12.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.top = spacing;
        outRect.bottom = spacing;
    }
}
