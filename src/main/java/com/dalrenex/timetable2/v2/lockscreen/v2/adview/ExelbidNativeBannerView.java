/*
 * Wraps an Exelbid native ad in a RelativeLayout. The constructor stores the ad unit id and
 * listener, inflates the ad layout, creates the ExelBidNative and binds its title, icon, main
 * image, description and button views, then adds the layout as a child. Callers then call loadAd
 * to request an ad, and the SDK reports results to the supplied listener.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.adview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altelin.exelbid.ExelBidNative;
import com.altelin.exelbid.common.NativeAsset;
import com.altelin.exelbid.common.NativeViewBinder;
import com.altelin.exelbid.common.OnAdNativeListener;
import com.dalrenex.timetable2.R;

public class ExelbidNativeBannerView extends RelativeLayout {

    private final Context mContext;

    /* Layout */
    private RelativeLayout cl_parent;
    private ImageView iv_icon, iv_main_image;
    private TextView tv_title, tv_description, tv_button, tv_info;

    private String mAdUnitId; // 자신의 광고 유닛 아이디
    private OnAdNativeListener mNativeListener;

    /* Native Ad */
    public ExelBidNative mExelView;

    public ExelbidNativeBannerView(Context context, String adUnitId, OnAdNativeListener onAdNativeListener) {
        super(context);
        mContext = context;
        mAdUnitId = adUnitId;
        mNativeListener = onAdNativeListener;
        // Must run after the two fields above are assigned, because initAd reads mAdUnitId and
        // mNativeListener when creating the ExelBidNative.
        initView();
    }

    public void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as parent with attachToRoot false gives the layout matching LayoutParams,
        // while the view lookups and binder setup run on the detached layout before addView.
        View mLayout = inflater.inflate(R.layout.view_exelbid_nativebanner, this, false);
        initAd(mLayout);
        addView(mLayout);
    }

    public void initAd(View mLayout) {
        // Layout Init
        iv_icon = mLayout.findViewById(R.id.iv_icon);
        tv_title = mLayout.findViewById(R.id.tv_title);
        tv_description = mLayout.findViewById(R.id.tv_description);
        iv_main_image = mLayout.findViewById(R.id.iv_main_image);
        tv_button = mLayout.findViewById(R.id.tv_button);
        tv_info = mLayout.findViewById(R.id.tv_info);
        cl_parent = mLayout.findViewById(R.id.cl_parent);

        // Exel Init
        mExelView = new ExelBidNative(mContext, mAdUnitId, mNativeListener);

        //viewBinder 지정하다.
        NativeViewBinder mBinder = new NativeViewBinder.Builder(mLayout)
                .titleTextViewId(tv_title.getId())
                .iconImageId(iv_icon.getId())
                .mainImageId(iv_main_image.getId())
                .textTextViewId(tv_description.getId())
                .callToActionButtonId(tv_button.getId())
                .build();

        // The binder maps each asset to a view id inside mLayout, so these ids must exist in that
        // layout.
        mExelView.setNativeViewBinder(mBinder);

        //AssetFeild 설정.
        NativeAsset[] assets = {NativeAsset.TITLE, NativeAsset.CTATEXT, NativeAsset.ICON, NativeAsset.MAINIMAGE, NativeAsset.DESC};

        // Every asset marked required here has a view bound above, so each one has a destination
        // when it is returned.
        mExelView.setRequiredAsset(assets);
    }

    public void loadAd() {
        // mExelView is public and only set in initAd, so this check makes loadAd a no-op if it is
        // null.
        if (mExelView != null) {
            mExelView.loadAd();
        }
    }
}
