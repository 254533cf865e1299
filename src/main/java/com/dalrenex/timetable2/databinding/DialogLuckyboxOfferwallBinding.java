/*
 * Declares typed references to the views of the dialog_luckybox_offerwall layout, a nested binding
 * for its tooltip, and a nullable LuckyboxResultOfferwallViewModel variable, while leaving
 * rebinding to a subclass. The static inflate and bind factories pass the layout id to
 * ViewDataBinding. The library returns the concrete binding, and its constructor fills every final
 * field once. Callers then supply a view model through setViewModel and read it back with
 * getViewModel; the subclass decides which views react to it.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.v2.offerwall.luckybox.LuckyboxResultOfferwallViewModel;

public abstract class DialogLuckyboxOfferwallBinding extends ViewDataBinding {

    // variables
    @Nullable
    @Bindable
    protected LuckyboxResultOfferwallViewModel mViewModel;


    // views
    @NonNull
    public final androidx.constraintlayout.widget.Group groupGetCash;
    /**
     * Each Group is a ConstraintLayout helper whose visibility applies to every view it
     * references, so these five fields switch whole sets of views at once.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupMoreBox;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupNoBox;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupSpecialBox;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupTooltip;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBack;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivIconNoBox;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivIconSpecialBox;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivLuckybox;
    @NonNull
    public final android.widget.LinearLayout llOfferwall;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCashStation;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvEarnCash;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvEarnCashNoBox;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvEarnCashSpecialBox;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMoreBox;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNextBox;
    /**
     * This is not a view but the binding object of a nested layout; reach the tooltip's own views
     * through its fields.
     */
    @NonNull
    public final com.dalrenex.timetable2.databinding.ViewTooltipLuckyboxBackBinding vTooltip;

    /**
     * Only stores its arguments; the subclass must pass them in exactly this order, so any
     * reordering here must be matched by its casts.
     */
    protected DialogLuckyboxOfferwallBinding(@Nullable Object bindingComponent,
                                             @NonNull View root, int localFieldCount,
                                             @NonNull androidx.constraintlayout.widget.Group groupGetCash,
                                             @NonNull androidx.constraintlayout.widget.Group groupMoreBox,
                                             @NonNull androidx.constraintlayout.widget.Group groupNoBox,
                                             @NonNull androidx.constraintlayout.widget.Group groupSpecialBox,
                                             @NonNull androidx.constraintlayout.widget.Group groupTooltip,
                                             @NonNull androidx.appcompat.widget.AppCompatImageView ivBack,
                                             @NonNull androidx.appcompat.widget.AppCompatImageView ivClose,
                                             @NonNull androidx.appcompat.widget.AppCompatImageView ivIcon,
                                             @NonNull androidx.appcompat.widget.AppCompatImageView ivIconNoBox,
                                             @NonNull androidx.appcompat.widget.AppCompatImageView ivIconSpecialBox,
                                             @NonNull androidx.appcompat.widget.AppCompatImageView ivLuckybox,
                                             @NonNull android.widget.LinearLayout llOfferwall,
                                             @NonNull androidx.appcompat.widget.AppCompatTextView tvCashStation,
                                             @NonNull androidx.appcompat.widget.AppCompatTextView tvEarnCash,
                                             @NonNull androidx.appcompat.widget.AppCompatTextView tvEarnCashNoBox,
                                             @NonNull androidx.appcompat.widget.AppCompatTextView tvEarnCashSpecialBox,
                                             @NonNull androidx.appcompat.widget.AppCompatTextView tvMoreBox,
                                             @NonNull androidx.appcompat.widget.AppCompatTextView tvNextBox,
                                             @NonNull com.dalrenex.timetable2.databinding.ViewTooltipLuckyboxBackBinding vTooltip
    ) {
        // localFieldCount is the number of observable fields the base class watches.
        super(bindingComponent, root, localFieldCount);
        this.groupGetCash = groupGetCash;
        this.groupMoreBox = groupMoreBox;
        this.groupNoBox = groupNoBox;
        this.groupSpecialBox = groupSpecialBox;
        this.groupTooltip = groupTooltip;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.ivIconNoBox = ivIconNoBox;
        this.ivIconSpecialBox = ivIconSpecialBox;
        this.ivLuckybox = ivLuckybox;
        this.llOfferwall = llOfferwall;
        this.tvCashStation = tvCashStation;
        this.tvEarnCash = tvEarnCash;
        this.tvEarnCashNoBox = tvEarnCashNoBox;
        this.tvEarnCashSpecialBox = tvEarnCashSpecialBox;
        this.tvMoreBox = tvMoreBox;
        this.tvNextBox = tvNextBox;
        this.vTooltip = vTooltip;
    }

    /**
     * Implemented by the subclass; the annotation allows a null argument.
     */
    public abstract void setViewModel(@Nullable LuckyboxResultOfferwallViewModel ViewModel);

    @Nullable
    public LuckyboxResultOfferwallViewModel getViewModel() {
        // Returns mViewModel as last stored, or null until a view model is set.
        return mViewModel;
    }

    @NonNull
    public static DialogLuckyboxOfferwallBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogLuckyboxOfferwallBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates dialog_luckybox_offerwall; root is the parent and receives the view only when
        // attachToRoot is true.
        return androidx.databinding.ViewDataBinding.<DialogLuckyboxOfferwallBinding>inflateInternal(inflater, com.dalrenex.timetable2.R.layout.dialog_luckybox_offerwall, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogLuckyboxOfferwallBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Parentless inflation through the two-argument form with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogLuckyboxOfferwallBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // There is no parent and no attaching, so the caller must add the returned root view
        // itself.
        return androidx.databinding.ViewDataBinding.<DialogLuckyboxOfferwallBinding>inflateInternal(inflater, com.dalrenex.timetable2.R.layout.dialog_luckybox_offerwall, null, false, bindingComponent);
    }
    @NonNull
    public static DialogLuckyboxOfferwallBinding bind(@NonNull android.view.View view) {
        // Binds an already inflated view, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogLuckyboxOfferwallBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast assumes the view came from dialog_luckybox_offerwall; the layout id tells the
        // library which binding class to construct.
        return (DialogLuckyboxOfferwallBinding)bind(bindingComponent, view, com.dalrenex.timetable2.R.layout.dialog_luckybox_offerwall);
    }
}
