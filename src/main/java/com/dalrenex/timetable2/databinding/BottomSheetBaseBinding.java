/*
 * Gives typed access to the frame block and bottom button of the bottom_sheet_base layout, so
 * callers never look these views up by id. An instance comes from inflating that layout or from
 * binding a view that already shows it. The short inflate and bind overloads pass
 * DataBindingUtil's default component to the deprecated overloads. Those hand
 * R.layout.bottom_sheet_base to ViewDataBinding, which builds the concrete subclass that fills the
 * two fields through the protected constructor.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class BottomSheetBaseBinding extends ViewDataBinding {
  /**
   * Container inside the sheet; as a final field it is set once in the constructor and never
   * reassigned.
   */
  @NonNull
  public final FrameLayout flBlock;

  @NonNull
  public final TextView tvBottomButton;

  /**
   * ViewDataBinding uses the local field count to size its slots for observed fields.
   */
  protected BottomSheetBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBlock, TextView tvBottomButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBlock = flBlock;
    this.tvBottomButton = tvBottomButton;
  }

  @NonNull
  public static BottomSheetBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root; when false, root only supplies
    // layout params.
    return ViewDataBinding.<BottomSheetBaseBinding>inflateInternal(inflater, R.layout.bottom_sheet_base, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetBaseBinding>inflateInternal(inflater, R.layout.bottom_sheet_base, null, false, component);
  }

  public static BottomSheetBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from bottom_sheet_base.
    return (BottomSheetBaseBinding)bind(component, view, R.layout.bottom_sheet_base);
  }
}
