/*
 * Extends the Cauly ad view so that, after the base click handling runs, one callback supplied by
 * the caller is told of the ad click.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.adview;

import android.content.Context;
import android.util.AttributeSet;

import com.fsn.cauly.CaulyAdView;

public class CustomCaulyView extends CaulyAdView {

    private OnBannerClick mOnBannerClickListener;

    public CustomCaulyView(Context context) {
        super(context);
    }

    /**
     * This is the two-argument constructor Android uses when the view is inflated from layout XML.
     */
    public CustomCaulyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClickAd() {
        super.onClickAd();
        // The listener is used without a null check, so setClickListener must be called before any
        // ad click arrives.
        mOnBannerClickListener.onClick();
    }

    public CustomCaulyView setClickListener(OnBannerClick onBannerClick) {
        mOnBannerClickListener = onBannerClick;
        return this;
    }

    public interface OnBannerClick {
        void onClick();
    }
}
