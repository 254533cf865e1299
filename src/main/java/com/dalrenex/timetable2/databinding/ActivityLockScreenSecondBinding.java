/*
 * Declares the header, title and content views of the second lock screen page, and builds the
 * binding from the activity_lock_screen_second layout, either by inflating it or by wrapping a
 * view that is already inflated. No bindable variables are declared, so the binding only gives
 * typed access to the six views. The short inflate and bind overloads fill in the default
 * component and forward to the deprecated ones.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ActivityLockScreenSecondBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout headerBorderLine;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView titleImageView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Parameters are stored by position. A subclass that passes the two FrameLayouts or the two
   * ImageViews in swapped order would still compile but would attach the wrong views.
   */
  protected ActivityLockScreenSecondBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, FrameLayout contentFrame,
      FrameLayout headerBorderLine, ConstraintLayout headerLayout, ImageView titleImageView,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.contentFrame = contentFrame;
    this.headerBorderLine = headerBorderLine;
    this.headerLayout = headerLayout;
    this.titleImageView = titleImageView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ActivityLockScreenSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent and attach flag through unchanged; with attachToRoot true, the new views
    // are added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLockScreenSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLockScreenSecondBinding>inflateInternal(inflater, R.layout.activity_lock_screen_second, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLockScreenSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLockScreenSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
    // window or view itself.
    return ViewDataBinding.<ActivityLockScreenSecondBinding>inflateInternal(inflater, R.layout.activity_lock_screen_second, null, false, component);
  }

  public static ActivityLockScreenSecondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockScreenSecondBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityLockScreenSecondBinding)bind(component, view, R.layout.activity_lock_screen_second);
  }
}
