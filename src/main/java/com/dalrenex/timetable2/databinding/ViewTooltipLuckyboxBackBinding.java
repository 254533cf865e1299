/*
 * Binds the three views of the view_tooltip_luckybox_back layout, a card, a tail image and a text
 * view, to public final fields. The inflate and bind overloads without a component fill in
 * DataBindingUtil's default component and then call their deprecated forms. Those forms pass
 * R.layout.view_tooltip_luckybox_back to ViewDataBinding, which builds or binds the views and
 * returns this type.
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

public abstract class ViewTooltipLuckyboxBackBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvTooltip;

  @NonNull
  public final AppCompatImageView ivTail;

  @NonNull
  public final AppCompatTextView tvTooltip;

  /**
   * Receives the views already looked up from the root and keeps them, so callers reach them
   * without findViewById.
   */
  protected ViewTooltipLuckyboxBackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvTooltip, AppCompatImageView ivTail,
      AppCompatTextView tvTooltip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvTooltip = cvTooltip;
    this.ivTail = ivTail;
    this.tvTooltip = tvTooltip;
  }

  @NonNull
  public static ViewTooltipLuckyboxBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTooltipLuckyboxBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent may be null; when it is given with attachToRoot false, it only shapes the root's
    // layout params.
    return ViewDataBinding.<ViewTooltipLuckyboxBackBinding>inflateInternal(inflater, R.layout.view_tooltip_luckybox_back, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTooltipLuckyboxBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTooltipLuckyboxBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to place the root view.
    return ViewDataBinding.<ViewTooltipLuckyboxBackBinding>inflateInternal(inflater, R.layout.view_tooltip_luckybox_back, null, false, component);
  }

  @NonNull
  public static ViewTooltipLuckyboxBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTooltipLuckyboxBackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view comes from view_tooltip_luckybox_back, since the base bind
    // picks the binding class by that layout id.
    return (ViewTooltipLuckyboxBackBinding)bind(component, view, R.layout.view_tooltip_luckybox_back);
  }
}
