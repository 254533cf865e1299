// Stand-in for the AdPopcorn SDK's banner strip (not the vendor's code): a row (id 0) with a flipper of banners (id 1) and a counter (id 2).
package com.igaworks.adpopcorn.renewal.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class BannerView2 extends FrameLayout {

    public BannerView2(Context context, int screenWidth, boolean landscape, View.OnClickListener bannerClickListener) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setId(0);
        FrameLayout frame = new FrameLayout(context);
        ViewFlipper flipper = new ViewFlipper(context);
        flipper.setId(1);
        flipper.setOnClickListener(bannerClickListener);
        frame.addView(flipper, new LayoutParams(LayoutParams.MATCH_PARENT, screenWidth * 100 / 360));
        TextView counter = new TextView(context);
        counter.setId(2);
        counter.setTextColor(Color.WHITE);
        LayoutParams counterParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        counterParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        frame.addView(counter, counterParams);
        row.addView(frame, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
