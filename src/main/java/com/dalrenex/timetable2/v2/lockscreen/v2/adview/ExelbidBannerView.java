/*
 * Builds a native ad banner. The constructor stores the ad unit, an optional type string and the
 * listener, then calls initView. initView inflates one of two layouts and finds its title, icon,
 * image, description and button views. initAd binds those views to an ExelBidNative object and
 * starts the first load before the inflated view is attached. loadAd repeats the load-and-fetch
 * pair later, and ad results go to the listener that was passed in.
 */
package com.dalrenex.timetable2.v2.lockscreen.v2.adview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.altelin.exelbid.ExelBidNative;
import com.altelin.exelbid.common.NativeAsset;
import com.altelin.exelbid.common.NativeViewBinder;
import com.altelin.exelbid.common.OnAdNativeListener;
import com.dalrenex.timetable2.R;

public class ExelbidBannerView extends ConstraintLayout {

    private final Context mContext;
    private String mAdUnitId;
    /**
     * Stays null with the three-argument constructor, which selects the default layout.
     */
    private String adType;
    private OnAdNativeListener mNativeListener;
    /**
     * Created in initAd, which both constructors reach, so after construction loadAd always finds
     * it set.
     */
    public ExelBidNative mExelView;

    ImageView ivIcon, ivMainImage;
    TextView tvTitle, tvDescription, tvButton;

    public ExelbidBannerView(Context context, String adUnitId, OnAdNativeListener listener) {
        super(context);
        // adType must be set before initView, because initView reads it to choose the layout.
        adType = null;
        mContext = context;
        mAdUnitId = adUnitId;
        mNativeListener = listener;
        initView();
    }

    public ExelbidBannerView(Context context, String adUnitId, String dapData, OnAdNativeListener listener) {
        super(context);
        mContext = context;
        mAdUnitId = adUnitId;
        mNativeListener = listener;
        adType = dapData;
        // adType is set before initView for the same reason: the layout choice depends on it.
        initView();
    }

    public void initView() {
        int layout = R.layout.view_exelbid_nativebanner;
        // Only the exact string "EXELBID_O_50" selects the 50 layout; null or any other value
        // keeps the default nativebanner layout.
        if (adType != null && adType.equals("EXELBID_O_50")) layout = R.layout.view_native_50_banner;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false applies this parent's layout params without adding the
        // view yet; it is added only after the ad is bound.
        View v = inflater.inflate(layout, this, false);

        ivIcon = v.findViewById(R.id.ivIcon);
        tvTitle = v.findViewById(R.id.tvTitle);
        tvDescription = v.findViewById(R.id.tvDescription);
        ivMainImage = v.findViewById(R.id.ivMainImage);
        tvButton = v.findViewById(R.id.tvButton);

        // initAd reads the ids of the views found above, so the lookups must come first; each
        // layout must contain all five ids or getId fails on null.
        initAd(v);
        addView(v);
    }

    private void initAd(View controlView) {
        mExelView = new ExelBidNative(mContext, mAdUnitId, mNativeListener);
        NativeViewBinder nativeViewBinder = new NativeViewBinder.Builder(controlView)
                .titleTextViewId(tvTitle.getId())
                .iconImageId(ivIcon.getId())
                .mainImageId(ivMainImage.getId())
                .textTextViewId(tvDescription.getId())
                .callToActionButtonId(tvButton.getId())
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
        mExelView.setRequiredAsset(assets);
        // A load is requested right away and then the native data is fetched, in the same order as
        // loadAd.
        mExelView.loadAd();
        mExelView.getNativeAdData();
    }

    public void loadAd() {
        if(mExelView != null) {
            mExelView.loadAd();
            mExelView.getNativeAdData();
        }
    }
}
