/*
 * Declares the typed view references and the reward text variable for the
 * dialog_livebroadcast_reward layout, and leaves the binding logic to a subclass. Callers get an
 * instance through the static inflate or bind factories, each of which passes the layout id to
 * ViewDataBinding. The library then returns the concrete binding for that layout, and its
 * constructor fills these final fields once. After that, setReward supplies the string that the
 * subclass writes into tvReward.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogLivebroadcastRewardBinding extends ViewDataBinding {

    // variables
    @Nullable
    @Bindable
    protected String mReward;


    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout ctRewardLayout;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupCashInfo;
    @NonNull
    public final android.widget.ImageView ivCashBoxIcon;
    @NonNull
    public final android.widget.ImageView ivCashIcon;
    @NonNull
    public final android.widget.ImageView ivExit;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lavReward;
    @NonNull
    public final android.widget.TextView tvConfirm;
    /**
     * This is the only view driven by a variable: the subclass writes the reward text here and
     * shows null as an empty string.
     */
    @NonNull
    public final android.widget.TextView tvReward;
    @NonNull
    public final android.widget.TextView tvRewardDescription;
    @NonNull
    public final android.widget.TextView tvRewardLabel;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.view.View viewBackground;

    /**
     * Only stores the views; the subclass passes them in this exact parameter order, so reordering
     * the parameters here means reordering its casts too.
     */
    protected DialogLivebroadcastRewardBinding(@Nullable Object bindingComponent,
                                               @NonNull View root, int localFieldCount,
                                               @NonNull androidx.constraintlayout.widget.ConstraintLayout constraintLayout,
                                               @NonNull androidx.constraintlayout.widget.ConstraintLayout ctRewardLayout,
                                               @NonNull androidx.constraintlayout.widget.Group groupCashInfo,
                                               @NonNull android.widget.ImageView ivCashBoxIcon,
                                               @NonNull android.widget.ImageView ivCashIcon,
                                               @NonNull android.widget.ImageView ivExit,
                                               @NonNull com.airbnb.lottie.LottieAnimationView lavReward,
                                               @NonNull android.widget.TextView tvConfirm,
                                               @NonNull android.widget.TextView tvReward,
                                               @NonNull android.widget.TextView tvRewardDescription,
                                               @NonNull android.widget.TextView tvRewardLabel,
                                               @NonNull android.widget.TextView tvTitle,
                                               @NonNull android.view.View viewBackground
    ) {
        // localFieldCount is the number of observable fields the base class tracks; the subclass
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.constraintLayout = constraintLayout;
        this.ctRewardLayout = ctRewardLayout;
        this.groupCashInfo = groupCashInfo;
        this.ivCashBoxIcon = ivCashBoxIcon;
        this.ivCashIcon = ivCashIcon;
        this.ivExit = ivExit;
        this.lavReward = lavReward;
        this.tvConfirm = tvConfirm;
        this.tvReward = tvReward;
        this.tvRewardDescription = tvRewardDescription;
        this.tvRewardLabel = tvRewardLabel;
        this.tvTitle = tvTitle;
        this.viewBackground = viewBackground;
    }

    /**
     * The subclass stores the value in mReward, marks it dirty, notifies property id 37 and
     * requests a rebind.
     */
    public abstract void setReward(@Nullable String Reward);

    @Nullable
    public String getReward() {
        // Returns the last value passed to setReward, or null before any call.
        return mReward;
    }

    @NonNull
    public static DialogLivebroadcastRewardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogLivebroadcastRewardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated layout is added to root; when it is false, root
        // only supplies layout parameters.
        return androidx.databinding.ViewDataBinding.<DialogLivebroadcastRewardBinding>inflateInternal(inflater, com.dalrenex.timetable2.R.layout.dialog_livebroadcast_reward, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogLivebroadcastRewardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, through the two-argument form with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogLivebroadcastRewardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // There is no parent and no attaching, so the returned root view stays detached until the
        // caller adds it somewhere.
        return androidx.databinding.ViewDataBinding.<DialogLivebroadcastRewardBinding>inflateInternal(inflater, com.dalrenex.timetable2.R.layout.dialog_livebroadcast_reward, null, false, bindingComponent);
    }
    @NonNull
    public static DialogLivebroadcastRewardBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogLivebroadcastRewardBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast assumes the view came from dialog_livebroadcast_reward; the layout id tells the
        // library which binding class to build.
        return (DialogLivebroadcastRewardBinding)bind(bindingComponent, view, com.dalrenex.timetable2.R.layout.dialog_livebroadcast_reward);
    }
}
