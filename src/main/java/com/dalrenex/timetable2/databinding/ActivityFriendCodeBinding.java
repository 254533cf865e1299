/*
 * Exposes the views of activity_friend_code through final fields, including viewTopBar, which is
 * the binding of an included common top bar layout. It provides inflate and bind factories for
 * them. Each overload without a component argument uses DataBindingUtil's default component and
 * forwards to a deprecated overload that calls ViewDataBinding for R.layout.activity_friend_code.
 * The protected constructor stores the views in field order, and the concrete subclass chooses
 * which inflated view fills each field.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ActivityFriendCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSkip;

  @NonNull
  public final ConstraintLayout ctContent;

  @NonNull
  public final EditText etFriendCode;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvCodeDescription;

  @NonNull
  public final TextView tvErrorText;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewTopBar is a nested binding rather than a view, so the top bar's own views and settings are
   * reached through it.
   */
  @NonNull
  public final ViewCommonTopBarBinding viewTopBar;

  /**
   * _localFieldCount is the number of observable local fields; the concrete subclass passes 1,
   * used for viewTopBar.
   */
  protected ActivityFriendCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSkip, ConstraintLayout ctContent, EditText etFriendCode,
      ConstraintLayout rootLayout, TextView tvCodeDescription, TextView tvErrorText,
      TextView tvTitle, ViewCommonTopBarBinding viewTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSkip = btnSkip;
    this.ctContent = ctContent;
    this.etFriendCode = etFriendCode;
    this.rootLayout = rootLayout;
    this.tvCodeDescription = tvCodeDescription;
    this.tvErrorText = tvErrorText;
    this.tvTitle = tvTitle;
    this.viewTopBar = viewTopBar;
  }

  @NonNull
  public static ActivityFriendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFriendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFriendCodeBinding>inflateInternal(inflater, R.layout.activity_friend_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFriendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFriendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the result unattached.
    return ViewDataBinding.<ActivityFriendCodeBinding>inflateInternal(inflater, R.layout.activity_friend_code, null, false, component);
  }

  public static ActivityFriendCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from activity_friend_code, because the binding is found
    // by that layout id and cast to this type.
    return (ActivityFriendCodeBinding)bind(component, view, R.layout.activity_friend_code);
  }
}
