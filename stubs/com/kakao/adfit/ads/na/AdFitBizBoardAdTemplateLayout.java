// Stand-in for the Kakao AdFit biz-board template layout (not the vendor's code): a plain FrameLayout.
package com.kakao.adfit.ads.na;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdFitBizBoardAdTemplateLayout extends FrameLayout {

    public AdFitBizBoardAdTemplateLayout(Context context) {
        super(context);
    }

    public AdFitBizBoardAdTemplateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdFitBizBoardAdTemplateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
