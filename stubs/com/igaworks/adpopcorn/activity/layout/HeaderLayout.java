// Stand-in for the AdPopcorn SDK's loading row (not the vendor's code): a row (id 0) holding a progress circle and a text (id 1).
package com.igaworks.adpopcorn.activity.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class HeaderLayout extends FrameLayout {

    public HeaderLayout(Context context, int height) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setId(0);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context);
        row.addView(progressBar, new LinearLayout.LayoutParams(height / 2, height / 2));
        TextView text = new TextView(context);
        text.setId(1);
        text.setTextColor(Color.parseColor("#66737F"));
        row.addView(text, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }
}
