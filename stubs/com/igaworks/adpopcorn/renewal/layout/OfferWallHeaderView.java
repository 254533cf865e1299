// Stand-in for the AdPopcorn SDK's offerwall top bar (not the vendor's code): a close button (id 0), a back row (id 1) and an info button (id 2).
package com.igaworks.adpopcorn.renewal.layout;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class OfferWallHeaderView extends RelativeLayout {

    public OfferWallHeaderView(Context context, int heightDp) {
        super(context);
        int size = Math.round(heightDp * context.getResources().getDisplayMetrics().density);
        ImageView close = new ImageView(context);
        close.setId(0);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        LayoutParams closeParams = new LayoutParams(size, size);
        closeParams.addRule(ALIGN_PARENT_RIGHT);
        addView(close, closeParams);

        LinearLayout back = new LinearLayout(context);
        back.setId(1);
        TextView backText = new TextView(context);
        backText.setText("<");
        backText.setTextColor(Color.parseColor("#212529"));
        back.addView(backText);
        LayoutParams backParams = new LayoutParams(size, size);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(back, backParams);

        ImageView info = new ImageView(context);
        info.setId(2);
        info.setImageResource(android.R.drawable.ic_menu_info_details);
        LayoutParams infoParams = new LayoutParams(size, size);
        infoParams.addRule(CENTER_IN_PARENT);
        addView(info, infoParams);
    }
}
