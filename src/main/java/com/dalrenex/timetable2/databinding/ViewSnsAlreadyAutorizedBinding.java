/*
 * Exposes the views of the view_sns_already_autorized layout, four ImageViews and one TextView, as
 * final fields. Static factories create the binding by inflating that layout or by attaching to a
 * view already inflated from it. Every inflate path ends in ViewDataBinding.inflateInternal and
 * every bind path in the inherited bind, all keyed by R.layout.view_sns_already_autorized, so the
 * object at runtime is the subclass the data binding library maps to that id. The view references
 * are set once in the constructor and never reassigned.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ViewSnsAlreadyAutorizedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSnsTypeEmail;

  @NonNull
  public final ImageView ivSnsTypeFacebook;

  @NonNull
  public final ImageView ivSnsTypeKakao;

  @NonNull
  public final ImageView ivSnsTypeNaver;

  @NonNull
  public final TextView tvEmailAddress;

  protected ViewSnsAlreadyAutorizedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSnsTypeEmail, ImageView ivSnsTypeFacebook,
      ImageView ivSnsTypeKakao, ImageView ivSnsTypeNaver, TextView tvEmailAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSnsTypeEmail = ivSnsTypeEmail;
    this.ivSnsTypeFacebook = ivSnsTypeFacebook;
    this.ivSnsTypeKakao = ivSnsTypeKakao;
    this.ivSnsTypeNaver = ivSnsTypeNaver;
    this.tvEmailAddress = tvEmailAddress;
  }

  @NonNull
  public static ViewSnsAlreadyAutorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Whether the view is attached is decided by attachToRoot; with a non-null root and false,
    // root still supplies layout params for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSnsAlreadyAutorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSnsAlreadyAutorizedBinding>inflateInternal(inflater, R.layout.view_sns_already_autorized, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSnsAlreadyAutorizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSnsAlreadyAutorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSnsAlreadyAutorizedBinding>inflateInternal(inflater, R.layout.view_sns_already_autorized, null, false, component);
  }

  public static ViewSnsAlreadyAutorizedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSnsAlreadyAutorizedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the inherited bind to this layout's binding
    // type.
    return (ViewSnsAlreadyAutorizedBinding)bind(component, view, R.layout.view_sns_already_autorized);
  }
}
