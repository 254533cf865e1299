/*
 * Builds a square native ad view. The constructor stores the ad unit and listener, then calls
 * initView. initView inflates the square layout, collects its child views in setView, binds them
 * to an ExelBidNative object in initAd, and attaches the inflated view. Unlike the banner,
 * building the view does not request an ad, so the caller must call loadAd afterwards.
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

public class ExelbidNativeSquareView extends RelativeLayout {

    private final Context mContext;
    private String mAdUnitId;
    private OnAdNativeListener mNativeListener;
    /**
     * Created in initAd during construction; loadAd does nothing while it is null.
     */
    public ExelBidNative mExelView;

    private ImageView iv_icon, iv_main_image;
    private TextView tv_title, tv_description, tv_button, tv_info;
    private RelativeLayout cl_parent;

    public ExelbidNativeSquareView(Context context, String adUnitId, OnAdNativeListener onAdNativeListener) {
        super(context);
        mContext = context;
        mAdUnitId = adUnitId;
        mNativeListener = onAdNativeListener;
        initView();
    }

    public void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.view_exelbid_nativesquare, this, false);
        // setView must run before initAd, because initAd reads the ids of the views it finds.
        setView(v);

        initAd(v);
        addView(v);
    }

    public void setView(View view) {
        iv_icon = view.findViewById(R.id.iv_icon);
        tv_title = view.findViewById(R.id.tv_title);
        tv_description = view.findViewById(R.id.tv_description);
        iv_main_image = view.findViewById(R.id.iv_main_image);
        tv_button = view.findViewById(R.id.tv_button);
        tv_info = view.findViewById(R.id.tv_info);
        cl_parent = view.findViewById(R.id.cl_parent);
    }

    /**
     * The five bound views must exist in the inflated layout, or getId throws on a null view.
     */
    public void initAd(View controlView) {
        mExelView = new ExelBidNative(mContext, mAdUnitId, mNativeListener);
        NativeViewBinder nativeViewBinder = new NativeViewBinder.Builder(controlView)
                .titleTextViewId(tv_title.getId())
                .iconImageId(iv_icon.getId())
                .mainImageId(iv_main_image.getId())
                .textTextViewId(tv_description.getId())
                .callToActionButtonId(tv_button.getId())
                .build();
        mExelView.setNativeViewBinder(nativeViewBinder);


        //리소스 세팅
        NativeAsset[] assets = new NativeAsset[] {
                NativeAsset.TITLE,
                NativeAsset.MAINIMAGE,
                NativeAsset.CTATEXT,
                NativeAsset.ICON,
                NativeAsset.MAINIMAGE,
                NativeAsset.DESC
        };
        // No load is started here; ads appear only once loadAd is called.
        mExelView.setRequiredAsset(assets);
    }

    /**
     * Calls loadAd and then fetches the native ad data, in that order.
     */
    public void loadAd() {
        if(mExelView != null) {
            mExelView.loadAd();
            mExelView.getNativeAdData();
        }
    }
}
