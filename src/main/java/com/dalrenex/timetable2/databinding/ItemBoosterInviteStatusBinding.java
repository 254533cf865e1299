/*
 * Binding for the item_booster_invite_status layout. It holds an image view and four text views:
 * description, invite text, remaining time and user name. The inflate and bind overloads all
 * resolve that one layout, and those without a component use DataBindingUtil's default. It
 * declares no bindable variable, so callers set the view contents directly through the public
 * fields.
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

public abstract class ItemBoosterInviteStatusBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBooster;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvInviteText;

  @NonNull
  public final TextView tvRemainingTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * The generated implementation passes the views already cast from its bindings array, in this
   * parameter order. _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ItemBoosterInviteStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBooster, TextView tvDescription, TextView tvInviteText,
      TextView tvRemainingTime, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBooster = ivBooster;
    this.tvDescription = tvDescription;
    this.tvInviteText = tvInviteText;
    this.tvRemainingTime = tvRemainingTime;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ItemBoosterInviteStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBoosterInviteStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_booster_invite_status and returns the binding for its root. The root and
    // attachToRoot arguments behave as in LayoutInflater.
    return ViewDataBinding.<ItemBoosterInviteStatusBinding>inflateInternal(inflater, R.layout.item_booster_invite_status, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBoosterInviteStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBoosterInviteStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller places the returned root view.
    return ViewDataBinding.<ItemBoosterInviteStatusBinding>inflateInternal(inflater, R.layout.item_booster_invite_status, null, false, component);
  }

  public static ItemBoosterInviteStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBoosterInviteStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of this layout and casts the result to this binding type.
    return (ItemBoosterInviteStatusBinding)bind(component, view, R.layout.item_booster_invite_status);
  }
}
