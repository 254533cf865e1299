/*
 * Declares typed view references for the lucky-box guidance layout, plus factory methods that
 * create or attach its binding. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_luckybox_guidance. Both bind overloads go through the library's bind for the
 * same layout id, and the concrete subclass chosen for that layout fills these fields through the
 * protected constructor. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class FragmentLuckyboxGuidanceBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dialogLockingSuccessLayout;
    @NonNull
    public final LinearLayout layoutExecuteLockingModeBtn;
    @NonNull
    public final ImageButton luckyboxGuidanceCloseButton;
    @NonNull
    public final ImageButton luckyboxGuidanceShareButton;
    @NonNull
    public final WebView wvGuideImg;

    /**
     * Stores each view handed over by the subclass; _localFieldCount tells the base class how many
     * observable fields it must track.
     */
    protected FragmentLuckyboxGuidanceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout dialogLockingSuccessLayout
        , LinearLayout layoutExecuteLockingModeBtn
        , ImageButton luckyboxGuidanceCloseButton
        , ImageButton luckyboxGuidanceShareButton
        , WebView wvGuideImg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogLockingSuccessLayout = dialogLockingSuccessLayout;
        this.layoutExecuteLockingModeBtn = layoutExecuteLockingModeBtn;
        this.luckyboxGuidanceCloseButton = luckyboxGuidanceCloseButton;
        this.luckyboxGuidanceShareButton = luckyboxGuidanceShareButton;
        this.wvGuideImg = wvGuideImg;
    }

    /**
     * Inflates into root when attachToRoot is true. root may be null, in which case the inflated
     * layout gets no layout params from a parent.
     */
    @NonNull
    public static FragmentLuckyboxGuidanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLuckyboxGuidanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLuckyboxGuidanceBinding>inflateInternal(inflater, R.layout.fragment_luckybox_guidance, root, attachToRoot, component);
    }
    /**
     * Same as the three-argument form with a null root and attachToRoot false, so the caller must
     * add the returned root view to a parent itself.
     */
    @NonNull
    public static FragmentLuckyboxGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLuckyboxGuidanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentLuckyboxGuidanceBinding>inflateInternal(inflater, R.layout.fragment_luckybox_guidance, null, false, component);
    }
    /**
     * Binds a view that is already inflated. The cast in the overload below assumes the view was
     * inflated from R.layout.fragment_luckybox_guidance.
     */
    public static FragmentLuckyboxGuidanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLuckyboxGuidanceBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLuckyboxGuidanceBinding)bind(component, view, R.layout.fragment_luckybox_guidance);
    }
}
