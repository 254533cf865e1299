/*
 * Gives typed access to the views of the activity_inapp_second layout: a header with back and
 * question buttons, a title image and text, a border line and a content frame. The static inflate
 * and bind factories create instances through ViewDataBinding for that layout resource. The
 * subclass the library builds then sets the final fields through the protected constructor.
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

public abstract class ActivityInappSecondBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout headerBorderLine;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView ivQuestionBtn;

  @NonNull
  public final ImageView titleImageView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Arguments are passed by position in the alphabetical order of the field names. Several share a
   * type, such as the three ImageViews and the two FrameLayouts, so a swapped order would compile
   * yet bind the wrong view.
   */
  protected ActivityInappSecondBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, FrameLayout contentFrame, FrameLayout headerBorderLine,
      ConstraintLayout headerLayout, ImageView ivQuestionBtn, ImageView titleImageView,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.contentFrame = contentFrame;
    this.headerBorderLine = headerBorderLine;
    this.headerLayout = headerLayout;
    this.ivQuestionBtn = ivQuestionBtn;
    this.titleImageView = titleImageView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ActivityInappSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. Per LayoutInflater, the returned root is added to the
    // parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInappSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInappSecondBinding>inflateInternal(inflater, R.layout.activity_inapp_second, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInappSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInappSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the root view, for example with
    // setContentView.
    return ViewDataBinding.<ActivityInappSecondBinding>inflateInternal(inflater, R.layout.activity_inapp_second, null, false, component);
  }

  public static ActivityInappSecondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInappSecondBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_inapp_second layout for the cast to hold.
    return (ActivityInappSecondBinding)bind(component, view, R.layout.activity_inapp_second);
  }
}
