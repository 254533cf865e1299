// Stand-in for the AdPopcorn SDK's rounded image (not the vendor's code): an image view clipped to rounded corners.
package com.igaworks.adpopcorn.activity.view;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

    public RoundImageView(Context context) {
        this(context, 0);
    }

    public RoundImageView(Context context, final int cornerRadius) {
        super(context);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }
}
