/*
 * Declares the typed view fields for the dialog_square_ad layout. These are three RelativeLayouts,
 * a FrameLayout, two ImageViews, a TextView and the ConstraintLayout that
 * DialogSquareAdBindingImpl takes from slot 0 of its mapped views, which is the layout's root.
 * Callers get an instance through inflate, which builds the tree from the layout, or through bind,
 * which wraps a tree already inflated. The overloads without a component argument route through
 * DataBindingUtil's default component, so a component set once applies to every call that omits
 * one.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class DialogSquareAdBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout customSquareView;

  @NonNull
  public final RelativeLayout debugTest3;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final FrameLayout flSquareView;

  @NonNull
  public final ImageView houseSquareView;

  @NonNull
  public final ConstraintLayout squareAdParent;

  @NonNull
  public final ImageView squareClose;

  @NonNull
  public final TextView squareText;

  /**
   * DialogSquareAdBindingImpl calls this with its mapped views in exactly this order. For example,
   * it passes bindings[5] as customSquareView and bindings[0] as squareAdParent. Several
   * parameters share the RelativeLayout type, so a reordering here would still compile but would
   * silently mismatch fields.
   */
  protected DialogSquareAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout customSquareView, RelativeLayout debugTest3, RelativeLayout emptyView,
      FrameLayout flSquareView, ImageView houseSquareView, ConstraintLayout squareAdParent,
      ImageView squareClose, TextView squareText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customSquareView = customSquareView;
    this.debugTest3 = debugTest3;
    this.emptyView = emptyView;
    this.flSquareView = flSquareView;
    this.houseSquareView = houseSquareView;
    this.squareAdParent = squareAdParent;
    this.squareClose = squareClose;
    this.squareText = squareText;
  }

  @NonNull
  public static DialogSquareAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSquareAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_square_ad, adding the tree to root only when attachToRoot is true.
    return ViewDataBinding.<DialogSquareAdBinding>inflateInternal(inflater, R.layout.dialog_square_ad, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSquareAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSquareAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is built detached and without parent layout parameters.
    return ViewDataBinding.<DialogSquareAdBinding>inflateInternal(inflater, R.layout.dialog_square_ad, null, false, component);
  }

  public static DialogSquareAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSquareAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base helper's return type is ViewDataBinding.
    return (DialogSquareAdBinding)bind(component, view, R.layout.dialog_square_ad);
  }
}
