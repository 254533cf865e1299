/*
 * Holds typed references to the four views of the view_tooltip layout: a card container, an icon
 * image, a tail image and a text view. Each inflate or bind overload without a component argument
 * passes DataBindingUtil's default component to its deprecated counterpart. That counterpart hands
 * the layout id to ViewDataBinding, which inflates or binds the views and returns this binding
 * type.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ViewTooltipBinding extends ViewDataBinding {
  @NonNull
  public final CardView containerTooltip;

  @NonNull
  public final AppCompatImageView iconTooltip;

  @NonNull
  public final AppCompatImageView tailTooltip;

  @NonNull
  public final AppCompatTextView textTooltip;

  /**
   * The child views arrive already located, and the constructor only stores them; the base class
   * gets the root view and the count of observed local fields.
   */
  protected ViewTooltipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView containerTooltip, AppCompatImageView iconTooltip, AppCompatImageView tailTooltip,
      AppCompatTextView textTooltip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerTooltip = containerTooltip;
    this.iconTooltip = iconTooltip;
    this.tailTooltip = tailTooltip;
    this.textTooltip = textTooltip;
  }

  @NonNull
  public static ViewTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the given parent only supplies layout params, and the caller adds
    // the returned root itself.
    return ViewDataBinding.<ViewTooltipBinding>inflateInternal(inflater, R.layout.view_tooltip, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attachment, so the returned root view has no layout params
    // from a parent until it is added to a hierarchy.
    return ViewDataBinding.<ViewTooltipBinding>inflateInternal(inflater, R.layout.view_tooltip, null, false, component);
  }

  @NonNull
  public static ViewTooltipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTooltipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is view_tooltip, because the base bind looks up the
    // binding class by this layout id.
    return (ViewTooltipBinding)bind(component, view, R.layout.view_tooltip);
  }
}
