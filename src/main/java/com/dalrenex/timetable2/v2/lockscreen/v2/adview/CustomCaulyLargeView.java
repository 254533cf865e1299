/*
 * Extends the Cauly banner view so that, after the base click handling runs, one callback supplied
 * by the caller is told of the ad click.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.adview;

import android.content.Context;

import com.fsn.cauly.CaulyAdBannerView;

public class CustomCaulyLargeView extends CaulyAdBannerView {

    private OnBannerClick mOnBannerClickListener;

    public CustomCaulyLargeView(Context context) {
        super(context);
    }

    @Override
    public void onClickAd() {
        super.onClickAd();
        // The listener is used without a null check, so setClickListener must be called before any
        // ad click arrives.
        mOnBannerClickListener.onClick();
    }

    public CustomCaulyLargeView setClickListener(OnBannerClick onBannerClick) {
        mOnBannerClickListener = onBannerClick;
        // Returns this so the listener can be set in the same expression that creates the view.
        return this;
    }

    public interface OnBannerClick {
        void onClick();
    }
}
