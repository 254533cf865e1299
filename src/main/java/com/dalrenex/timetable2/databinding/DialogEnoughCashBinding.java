/*
 * Gives typed references to the views of the dialog_enough_cash layout, along with the static
 * methods that create them, either by inflating the layout or by wrapping an existing root view.
 * Each overload without a component argument delegates to the one that takes it, supplying
 * DataBindingUtil's default component. Both paths are keyed by the same layout resource, which is
 * what makes the cast to this class hold. The final fields are assigned once, in the constructor,
 * by a concrete subclass.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class DialogEnoughCashBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClose;

  @NonNull
  public final ConstraintLayout ctCashCollect;

  @NonNull
  public final ConstraintLayout ctInviteFriend;

  @NonNull
  public final ImageView ivCashCollect;

  @NonNull
  public final ImageView ivInviteFriend;

  @NonNull
  public final TextView tvCashCollect;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvInviteFriend;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View viewDivider;

  /**
   * The views arrive already located and are stored as given. The base class is initialised first,
   * with the root and the observable field count.
   */
  protected DialogEnoughCashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClose, ConstraintLayout ctCashCollect, ConstraintLayout ctInviteFriend,
      ImageView ivCashCollect, ImageView ivInviteFriend, TextView tvCashCollect, TextView tvDesc,
      TextView tvInviteFriend, TextView tvTitle, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.ctCashCollect = ctCashCollect;
    this.ctInviteFriend = ctInviteFriend;
    this.ivCashCollect = ivCashCollect;
    this.ivInviteFriend = ivInviteFriend;
    this.tvCashCollect = tvCashCollect;
    this.tvDesc = tvDesc;
    this.tvInviteFriend = tvInviteFriend;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static DialogEnoughCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only provides layout parameters and the new root is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEnoughCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_enough_cash and returns its binding; the component is passed through
    // unchanged and may be null.
    return ViewDataBinding.<DialogEnoughCashBinding>inflateInternal(inflater, R.layout.dialog_enough_cash, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEnoughCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEnoughCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach leave the inflated root detached and without container layout
    // parameters.
    return ViewDataBinding.<DialogEnoughCashBinding>inflateInternal(inflater, R.layout.dialog_enough_cash, null, false, component);
  }

  public static DialogEnoughCashBinding bind(@NonNull View view) {
    // Wraps a view already inflated from dialog_enough_cash; it must be that layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEnoughCashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup uses this layout's resource id.
    return (DialogEnoughCashBinding)bind(component, view, R.layout.dialog_enough_cash);
  }
}
