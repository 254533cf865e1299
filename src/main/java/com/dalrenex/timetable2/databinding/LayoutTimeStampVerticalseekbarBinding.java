/*
 * Gives typed access to the eleven views of the vertical seekbar layout: a bar made of a
 * background view, a progress view and a CardView, a thumb built from a FrameLayout, a CardView
 * and an image placeholder, and min and max image placeholders, each in its own FrameLayout. The
 * container FrameLayout is also exposed. Callers inflate layout_time_stamp_verticalseekbar or wrap
 * an existing view from it. The non-deprecated factories fetch DataBindingUtil's default component
 * and forward to the deprecated ones, which pass the layout id to ViewDataBinding. Each field is
 * assigned once in the constructor.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class LayoutTimeStampVerticalseekbarBinding extends ViewDataBinding {
  @NonNull
  public final View barBackground;

  @NonNull
  public final CardView barCardView;

  @NonNull
  public final View barProgress;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView maxPlaceholder;

  @NonNull
  public final FrameLayout maxPlaceholderLayout;

  @NonNull
  public final ImageView minPlaceholder;

  @NonNull
  public final FrameLayout minPlaceholderLayout;

  @NonNull
  public final FrameLayout thumb;

  @NonNull
  public final CardView thumbCardView;

  @NonNull
  public final ImageView thumbPlaceholder;

  /**
   * The subclass passes the views in this parameter order, which differs from the layout's own
   * order; swapping two FrameLayout arguments would compile yet bind the wrong views.
   */
  protected LayoutTimeStampVerticalseekbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View barBackground, CardView barCardView, View barProgress,
      FrameLayout container, ImageView maxPlaceholder, FrameLayout maxPlaceholderLayout,
      ImageView minPlaceholder, FrameLayout minPlaceholderLayout, FrameLayout thumb,
      CardView thumbCardView, ImageView thumbPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barBackground = barBackground;
    this.barCardView = barCardView;
    this.barProgress = barProgress;
    this.container = container;
    this.maxPlaceholder = maxPlaceholder;
    this.maxPlaceholderLayout = maxPlaceholderLayout;
    this.minPlaceholder = minPlaceholder;
    this.minPlaceholderLayout = minPlaceholderLayout;
    this.thumb = thumb;
    this.thumbCardView = thumbCardView;
    this.thumbPlaceholder = thumbPlaceholder;
  }

  @NonNull
  public static LayoutTimeStampVerticalseekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the current default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimeStampVerticalseekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; the view is attached to it only when attachToRoot is true.
    return ViewDataBinding.<LayoutTimeStampVerticalseekbarBinding>inflateInternal(inflater, R.layout.layout_time_stamp_verticalseekbar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTimeStampVerticalseekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTimeStampVerticalseekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is returned detached, and no parent layout params are applied.
    return ViewDataBinding.<LayoutTimeStampVerticalseekbarBinding>inflateInternal(inflater, R.layout.layout_time_stamp_verticalseekbar, null, false, component);
  }

  public static LayoutTimeStampVerticalseekbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTimeStampVerticalseekbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view is the root of a layout_time_stamp_verticalseekbar layout.
    return (LayoutTimeStampVerticalseekbarBinding)bind(component, view, R.layout.layout_time_stamp_verticalseekbar);
  }
}
