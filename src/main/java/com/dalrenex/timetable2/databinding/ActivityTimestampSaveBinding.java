/*
 * Declares the views of the timestamp save screen as final fields: a root ConstraintLayout, a
 * template container, a share image, confirm and recapture TextViews, and the included common top
 * bar, exposed as its own binding. It holds no bindable variables. Static inflate and bind methods
 * create an instance for the activity_timestamp_save layout, and the subclass fills in the top
 * bar's values.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ActivityTimestampSaveBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTemplate;

  @NonNull
  public final ConstraintLayout ctMain;

  /**
   * This is the binding of the included top bar layout, not a view; the top bar's root view is
   * reached through it.
   */
  @NonNull
  public final ViewCommonTopBarBinding incToolBar;

  @NonNull
  public final AppCompatImageView ivShareImage;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReCapture;

  /**
   * Each field is assigned once here and is final, so it stays the same for the binding's
   * lifetime.
   */
  protected ActivityTimestampSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTemplate, ConstraintLayout ctMain, ViewCommonTopBarBinding incToolBar,
      AppCompatImageView ivShareImage, TextView tvConfirm, TextView tvReCapture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTemplate = clTemplate;
    this.ctMain = ctMain;
    this.incToolBar = incToolBar;
    this.ivShareImage = ivShareImage;
    this.tvConfirm = tvConfirm;
    this.tvReCapture = tvReCapture;
  }

  @NonNull
  public static ActivityTimestampSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimestampSaveBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Inflates activity_timestamp_save and returns the matching binding, typed as this class.
    return ViewDataBinding.<ActivityTimestampSaveBinding>inflateInternal(inflater, R.layout.activity_timestamp_save, null, false, component);
  }

  @NonNull
  public static ActivityTimestampSaveBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // When attachToRoot is true, the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimestampSaveBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
    return ViewDataBinding.<ActivityTimestampSaveBinding>inflateInternal(inflater, R.layout.activity_timestamp_save, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTimestampSaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimestampSaveBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class to build for a view that is already inflated.
    return (ActivityTimestampSaveBinding)bind(component, view, R.layout.activity_timestamp_save);
  }
}
