// Stand-in for the AdPopcorn SDK's agreement check box (not the vendor's code): a box that is filled while selected.
package com.igaworks.adpopcorn.renewal.checkbox;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RewardCheckBox extends View {

    private final GradientDrawable box = new GradientDrawable();

    public RewardCheckBox(Context context) {
        super(context);
        box.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        box.setStroke(Math.round(2 * context.getResources().getDisplayMetrics().density), Color.parseColor("#2685F4"));
        setBackground(box);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        box.setColor(selected ? Color.parseColor("#2685F4") : Color.WHITE);
    }
}
