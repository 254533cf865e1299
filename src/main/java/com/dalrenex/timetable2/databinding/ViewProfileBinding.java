/*
 * Holds the six view handles of the profile header layout, along with static factories that
 * inflate R.layout.view_profile or attach to an existing view. It declares no bindable variables,
 * and the binding writes nothing into these views. Any text, images or listeners on them must be
 * set by the caller through the public fields.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ViewProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final LinearLayout llBtnMyCash;

  @NonNull
  public final TextView mycash;

  /**
   * This is the root view of the layout, at slot 0 of the subclass's mapped array.
   */
  @NonNull
  public final ConstraintLayout mypageProfile;

  @NonNull
  public final TextView profileUserNameTextView;

  /**
   * The subclass supplies all six views from its mapped bindings array; the fields are final and
   * never reassigned.
   */
  protected ViewProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, ImageView ivCoin, LinearLayout llBtnMyCash, TextView mycash,
      ConstraintLayout mypageProfile, TextView profileUserNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivCoin = ivCoin;
    this.llBtnMyCash = llBtnMyCash;
    this.mycash = mycash;
    this.mypageProfile = mypageProfile;
    this.profileUserNameTextView = profileUserNameTextView;
  }

  @NonNull
  public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot has LayoutInflater's meaning: when true, the profile view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewProfileBinding>inflateInternal(inflater, R.layout.view_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent supplies layout parameters.
    return ViewDataBinding.<ViewProfileBinding>inflateInternal(inflater, R.layout.view_profile, null, false, component);
  }

  public static ViewProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated profile view instead of inflating a new one.
    return (ViewProfileBinding)bind(component, view, R.layout.view_profile);
  }
}
