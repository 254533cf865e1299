/*
 * Holds typed references to the views of the activity_non_use_time_statistics layout. These
 * include a banner view, a top bar held as its own nested binding, a gift button and images, and,
 * for today and each of the six days before it, a weekday TextView, a time TextView and a bar View
 * named by day offset. The inflate overloads build the tree from the layout, and the bind
 * overloads attach to an existing tree. Each overload without a component forwards
 * DataBindingUtil's default component. The protected constructor stores each supplied view once in
 * a final field.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.ads.MediationAdsBannerView;

/**
 * Abstract: callers obtain instances through inflate or bind, which select the concrete subclass
 * by layout id.
 */
public abstract class ActivityNonUseTimeStatisticsBinding extends ViewDataBinding {

    @NonNull
    public final MediationAdsBannerView bannerView;

    @NonNull
    public final Button btnGoToGift;

    @NonNull
    public final ConstraintLayout clPurchasableProduct;

    /**
     * This field is a binding object, not a View: the included top bar layout has its own
     * ViewCommonTopBarBinding, so its widgets are reached through that object's fields.
     */
    @NonNull
    public final ViewCommonTopBarBinding incToolBar;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final ImageView ivPurchasableProduct;

    @NonNull
    public final ImageView ivTodayCollectPoint;

    @NonNull
    public final ImageView ivTodayTime;

    /**
     * The day fields follow one naming scheme. tvXDayAgoOfWeek and tvXDayAgoTime are TextViews,
     * and vXDayAgoTimeBar is a View, where X runs from One to Six and Today stands for offset
     * zero, giving seven sets in all.
     */
    @NonNull
    public final TextView tvFiveDayAgoOfWeek;

    @NonNull
    public final TextView tvFiveDayAgoTime;

    @NonNull
    public final TextView tvFourDayAgoOfWeek;

    @NonNull
    public final TextView tvFourDayAgoTime;

    @NonNull
    public final TextView tvGiftDescription;

    @NonNull
    public final TextView tvOneDayAgoOfWeek;

    @NonNull
    public final TextView tvOneDayAgoTime;

    @NonNull
    public final TextView tvPurchasableProductDescription;

    @NonNull
    public final TextView tvSevenDaysTimeDescription;

    @NonNull
    public final TextView tvSixDayAgoOfWeek;

    @NonNull
    public final TextView tvSixDayAgoTime;

    @NonNull
    public final TextView tvThreeDayAgoOfWeek;

    @NonNull
    public final TextView tvThreeDayAgoTime;

    @NonNull
    public final TextView tvTodayCollectPointDescription;

    @NonNull
    public final TextView tvTodayOfWeek;

    @NonNull
    public final TextView tvTodayTime;

    @NonNull
    public final TextView tvTodayTimeDescription;

    @NonNull
    public final TextView tvTwoDayAgoOfWeek;

    @NonNull
    public final TextView tvTwoDayAgoTime;

    @NonNull
    public final TextView tvUserPoint;

    /**
     * The seven bar fields are typed as plain View, so only View methods such as layout
     * parameters, visibility or background are available without a cast.
     */
    @NonNull
    public final View vFiveDayAgoTimeBar;

    @NonNull
    public final View vFourDayAgoTimeBar;

    @NonNull
    public final View vOneDayAgoTimeBar;

    @NonNull
    public final View vSixDayAgoTimeBar;

    @NonNull
    public final View vThreeDayAgoTimeBar;

    @NonNull
    public final View vTodayTimeBar;

    @NonNull
    public final View vTwoDayAgoTimeBar;

    /**
     * Parameters follow alphabetical field order, with the nested incToolBar binding among them. A
     * subclass must fill every slot with the matching object, since neighbouring TextView slots
     * share a type and a swap would not fail to compile.
     */
    protected ActivityNonUseTimeStatisticsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, MediationAdsBannerView bannerView, Button btnGoToGift,
        ConstraintLayout clPurchasableProduct, ViewCommonTopBarBinding incToolBar, ImageView ivGift,
        ImageView ivPurchasableProduct, ImageView ivTodayCollectPoint, ImageView ivTodayTime,
        TextView tvFiveDayAgoOfWeek, TextView tvFiveDayAgoTime, TextView tvFourDayAgoOfWeek,
        TextView tvFourDayAgoTime, TextView tvGiftDescription, TextView tvOneDayAgoOfWeek,
        TextView tvOneDayAgoTime, TextView tvPurchasableProductDescription,
        TextView tvSevenDaysTimeDescription, TextView tvSixDayAgoOfWeek, TextView tvSixDayAgoTime,
        TextView tvThreeDayAgoOfWeek, TextView tvThreeDayAgoTime, TextView tvTodayCollectPointDescription,
        TextView tvTodayOfWeek, TextView tvTodayTime, TextView tvTodayTimeDescription,
        TextView tvTwoDayAgoOfWeek, TextView tvTwoDayAgoTime, TextView tvUserPoint,
        View vFiveDayAgoTimeBar, View vFourDayAgoTimeBar, View vOneDayAgoTimeBar,
        View vSixDayAgoTimeBar, View vThreeDayAgoTimeBar, View vTodayTimeBar,
        View vTwoDayAgoTimeBar) {
        // _localFieldCount goes straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.btnGoToGift = btnGoToGift;
        this.clPurchasableProduct = clPurchasableProduct;
        // Holds the nested binding itself, so code reaching the top bar goes through incToolBar
        // rather than through this class.
        this.incToolBar = incToolBar;
        this.ivGift = ivGift;
        this.ivPurchasableProduct = ivPurchasableProduct;
        this.ivTodayCollectPoint = ivTodayCollectPoint;
        this.ivTodayTime = ivTodayTime;
        this.tvFiveDayAgoOfWeek = tvFiveDayAgoOfWeek;
        this.tvFiveDayAgoTime = tvFiveDayAgoTime;
        this.tvFourDayAgoOfWeek = tvFourDayAgoOfWeek;
        this.tvFourDayAgoTime = tvFourDayAgoTime;
        this.tvGiftDescription = tvGiftDescription;
        this.tvOneDayAgoOfWeek = tvOneDayAgoOfWeek;
        this.tvOneDayAgoTime = tvOneDayAgoTime;
        this.tvPurchasableProductDescription = tvPurchasableProductDescription;
        this.tvSevenDaysTimeDescription = tvSevenDaysTimeDescription;
        this.tvSixDayAgoOfWeek = tvSixDayAgoOfWeek;
        this.tvSixDayAgoTime = tvSixDayAgoTime;
        this.tvThreeDayAgoOfWeek = tvThreeDayAgoOfWeek;
        this.tvThreeDayAgoTime = tvThreeDayAgoTime;
        this.tvTodayCollectPointDescription = tvTodayCollectPointDescription;
        this.tvTodayOfWeek = tvTodayOfWeek;
        this.tvTodayTime = tvTodayTime;
        this.tvTodayTimeDescription = tvTodayTimeDescription;
        this.tvTwoDayAgoOfWeek = tvTwoDayAgoOfWeek;
        this.tvTwoDayAgoTime = tvTwoDayAgoTime;
        this.tvUserPoint = tvUserPoint;
        this.vFiveDayAgoTimeBar = vFiveDayAgoTimeBar;
        this.vFourDayAgoTimeBar = vFourDayAgoTimeBar;
        this.vOneDayAgoTimeBar = vOneDayAgoTimeBar;
        this.vSixDayAgoTimeBar = vSixDayAgoTimeBar;
        this.vThreeDayAgoTimeBar = vThreeDayAgoTimeBar;
        this.vTodayTimeBar = vTodayTimeBar;
        this.vTwoDayAgoTimeBar = vTwoDayAgoTimeBar;
    }

    /**
     * With attachToRoot true the tree is added to root; with false, root only supplies layout
     * parameters, and root may be null.
     */
    @NonNull
    public static ActivityNonUseTimeStatisticsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNonUseTimeStatisticsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // R.layout.activity_non_use_time_statistics selects the tree, and the type argument fixes
        // the return type.
        return ViewDataBinding.<ActivityNonUseTimeStatisticsBinding>inflateInternal(inflater, R.layout.activity_non_use_time_statistics, root, attachToRoot, component);
    }

    /**
     * Builds the tree without a parent, so the caller must attach the returned root, for example
     * through setContentView.
     */
    @NonNull
    public static ActivityNonUseTimeStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNonUseTimeStatisticsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null and false leave the tree detached and without parent layout parameters.
        return ViewDataBinding.<ActivityNonUseTimeStatisticsBinding>inflateInternal(inflater, R.layout.activity_non_use_time_statistics, null, false, component);
    }

    /**
     * The view must come from this layout, because binding is keyed on the layout id.
     */
    @NonNull
    public static ActivityNonUseTimeStatisticsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNonUseTimeStatisticsBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base bind returns a general binding, so the result is cast to this type.
        return (ActivityNonUseTimeStatisticsBinding)bind(component, view, R.layout.activity_non_use_time_statistics);
    }
}
