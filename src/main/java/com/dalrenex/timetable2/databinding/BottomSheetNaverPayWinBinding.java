/*
 * Exposes the amount image and the amount, description and title text views of the
 * bottom_sheet_naver_pay_win layout as typed final fields. Each inflate overload without a
 * component passes DataBindingUtil's default component to a deprecated overload. That overload
 * asks ViewDataBinding to inflate the layout id and build the concrete binding. The bind overloads
 * wrap a view that already holds this layout, and the returned object is cast to this type. All
 * four views are set once in the protected constructor and stay fixed for the binding's life.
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

public abstract class BottomSheetNaverPayWinBinding extends ViewDataBinding {
  /**
   * Image view shown with the amount; paired with tvNaverPayAmount below.
   */
  @NonNull
  public final ImageView ivNaverPayAmount;

  @NonNull
  public final TextView tvNaverPayAmount;

  @NonNull
  public final TextView tvNaverPayDescription;

  @NonNull
  public final TextView tvNaverPayTitle;

  /**
   * The four view arguments arrive in field order and are stored unchanged.
   */
  protected BottomSheetNaverPayWinBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivNaverPayAmount, TextView tvNaverPayAmount,
      TextView tvNaverPayDescription, TextView tvNaverPayTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNaverPayAmount = ivNaverPayAmount;
    this.tvNaverPayAmount = tvNaverPayAmount;
    this.tvNaverPayDescription = tvNaverPayDescription;
    this.tvNaverPayTitle = tvNaverPayTitle;
  }

  @NonNull
  public static BottomSheetNaverPayWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetNaverPayWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Layout params come from root, which is joined only when attachToRoot is true.
    return ViewDataBinding.<BottomSheetNaverPayWinBinding>inflateInternal(inflater, R.layout.bottom_sheet_naver_pay_win, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetNaverPayWinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetNaverPayWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root is not attached and gets no parent layout params, so
    // the caller must add it to a container.
    return ViewDataBinding.<BottomSheetNaverPayWinBinding>inflateInternal(inflater, R.layout.bottom_sheet_naver_pay_win, null, false, component);
  }

  public static BottomSheetNaverPayWinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetNaverPayWinBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view built from bottom_sheet_naver_pay_win, because the result is cast to
    // this type.
    return (BottomSheetNaverPayWinBinding)bind(component, view, R.layout.bottom_sheet_naver_pay_win);
  }
}
