/*
 * Exposes the five views of the activity_luckybox_container layout as final fields and offers
 * static ways to inflate that layout or bind an already inflated view to it. Every inflate
 * overload ends in inflateInternal with R.layout.activity_luckybox_container, and both bind
 * overloads end in the base bind with the same id. The forms without a component argument pass
 * DataBindingUtil's default component.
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

public abstract class ActivityLuckyboxContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout headerBorderLine;

  @NonNull
  public final FrameLayout luckyboxContainer;

  @NonNull
  public final ImageView luckyboxContainerBackButton;

  @NonNull
  public final ConstraintLayout luckyboxContainerHeaderLayout;

  @NonNull
  public final TextView luckyboxContainerHeadertitle;

  /**
   * Called by a subclass with the views already located; each argument is stored as is in the
   * field of the same name.
   */
  protected ActivityLuckyboxContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout headerBorderLine, FrameLayout luckyboxContainer,
      ImageView luckyboxContainerBackButton, ConstraintLayout luckyboxContainerHeaderLayout,
      TextView luckyboxContainerHeadertitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBorderLine = headerBorderLine;
    this.luckyboxContainer = luckyboxContainer;
    this.luckyboxContainerBackButton = luckyboxContainerBackButton;
    this.luckyboxContainerHeaderLayout = luckyboxContainerHeaderLayout;
    this.luckyboxContainerHeadertitle = luckyboxContainerHeadertitle;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned root view is
   * not added to it.
   */
  @NonNull
  public static ActivityLuckyboxContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLuckyboxContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLuckyboxContainerBinding>inflateInternal(inflater, R.layout.activity_luckybox_container, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLuckyboxContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLuckyboxContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container and is
    // not attached.
    return ViewDataBinding.<ActivityLuckyboxContainerBinding>inflateInternal(inflater, R.layout.activity_luckybox_container, null, false, component);
  }

  public static ActivityLuckyboxContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLuckyboxContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general binding, so the result is cast to this type.
    return (ActivityLuckyboxContainerBinding)bind(component, view, R.layout.activity_luckybox_container);
  }
}
