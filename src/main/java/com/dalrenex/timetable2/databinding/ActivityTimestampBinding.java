/*
 * Declares the views of the timestamp screen as final fields, along with the bindable
 * TimeStampViewModel: an action bar with back, date arrows, date text and confirm, plus a tab
 * strip and a ViewPager2. Static inflate and bind methods create an instance for the
 * activity_timestamp layout, and the subclass supplies setViewModel and the update logic. Callers
 * inflate or bind first, then set the view model and a lifecycle owner.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.timestamp.main.TimeStampViewModel;

public abstract class ActivityTimestampBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clActionBar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivDateBack;

  @NonNull
  public final AppCompatImageView ivDateForward;

  @NonNull
  public final TabLayout tbTimestamp;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vDivider;

  @NonNull
  public final ViewPager2 vpTimestamp;

  /**
   * Written only through the subclass's setViewModel; it may be null, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected TimeStampViewModel mViewModel;

  /**
   * Receives views that the subclass has already resolved; _localFieldCount tells the base class
   * how many observable slots to allocate.
   */
  protected ActivityTimestampBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clActionBar, AppCompatImageView ivBack, AppCompatImageView ivDateBack,
      AppCompatImageView ivDateForward, TabLayout tbTimestamp, AppCompatTextView tvConfirm,
      AppCompatTextView tvDate, AppCompatTextView tvTitle, View vDivider, ViewPager2 vpTimestamp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clActionBar = clActionBar;
    this.ivBack = ivBack;
    this.ivDateBack = ivDateBack;
    this.ivDateForward = ivDateForward;
    this.tbTimestamp = tbTimestamp;
    this.tvConfirm = tvConfirm;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
    this.vpTimestamp = vpTimestamp;
  }

  /**
   * The subclass stores the model and arranges for the views to be updated from it.
   */
  public abstract void setViewModel(@Nullable TimeStampViewModel viewModel);

  @Nullable
  public TimeStampViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTimestampBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, with no parent and no attachment, so no parent layout
    // params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimestampBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // inflateInternal inflates activity_timestamp and returns the binding built for that layout,
    // typed as this class.
    return ViewDataBinding.<ActivityTimestampBinding>inflateInternal(inflater, R.layout.activity_timestamp, null, false, component);
  }

  @NonNull
  public static ActivityTimestampBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true, the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimestampBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
    return ViewDataBinding.<ActivityTimestampBinding>inflateInternal(inflater, R.layout.activity_timestamp, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTimestampBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from activity_timestamp, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimestampBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding class to build for the given view.
    return (ActivityTimestampBinding)bind(component, view, R.layout.activity_timestamp);
  }
}
