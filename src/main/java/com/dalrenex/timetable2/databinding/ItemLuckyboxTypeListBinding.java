/*
 * Binds the lucky-box type list row, exposing its Lottie animation view and its image view once
 * R.layout.item_luckybox_type_list is inflated or an existing view from it is bound. Each overload
 * without a component passes DataBindingUtil.getDefaultComponent() to the deprecated overload,
 * which delegates to ViewDataBinding. ItemLuckyboxTypeListBindingImpl in the same package locates
 * both views in the inflated tree and passes them to the protected constructor.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrenex.timetable2.R;

public abstract class ItemLuckyboxTypeListBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animLuckyboxReady;

  @NonNull
  public final ImageView ivLuckyboxReady;

  protected ItemLuckyboxTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animLuckyboxReady, ImageView ivLuckyboxReady) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animLuckyboxReady = animLuckyboxReady;
    this.ivLuckyboxReady = ivLuckyboxReady;
  }

  @NonNull
  public static ItemLuckyboxTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLuckyboxTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the returned root is not added to root, so the caller must add
    // it, as a list adapter does when it returns the row.
    return ViewDataBinding.<ItemLuckyboxTypeListBinding>inflateInternal(inflater, R.layout.item_luckybox_type_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLuckyboxTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLuckyboxTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root gets no parent-derived layout parameters and is left
    // detached.
    return ViewDataBinding.<ItemLuckyboxTypeListBinding>inflateInternal(inflater, R.layout.item_luckybox_type_list, null, false, component);
  }

  public static ItemLuckyboxTypeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLuckyboxTypeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_luckybox_type_list layout, since the binding is
    // looked up by that id.
    return (ItemLuckyboxTypeListBinding)bind(component, view, R.layout.item_luckybox_type_list);
  }
}
