// Stand-in for the AdPopcorn SDK's list check mark (not the vendor's code): a dot that is filled while selected.
package com.igaworks.adpopcorn.renewal.checkbox;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

public class RewardCheckMark extends ImageView {

    private final GradientDrawable mark = new GradientDrawable();

    public RewardCheckMark(Context context) {
        super(context);
        mark.setShape(GradientDrawable.OVAL);
        mark.setStroke(Math.round(2 * context.getResources().getDisplayMetrics().density), Color.parseColor("#2685F4"));
        setImageDrawable(mark);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mark.setColor(selected ? Color.parseColor("#2685F4") : Color.WHITE);
    }
}
