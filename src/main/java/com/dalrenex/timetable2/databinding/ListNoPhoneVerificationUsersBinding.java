/*
 * Holds the single RecyclerView, rvAccountList, from the list_no_phone_verification_users layout,
 * so callers can set its adapter and layout manager without a view lookup. The inflate overloads
 * build the layout with or without a parent. The bind overloads attach to a tree already inflated
 * from it. Each path ends in ViewDataBinding with the same layout resource.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;

public abstract class ListNoPhoneVerificationUsersBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAccountList;

  /**
   * Only subclasses create this binding, passing the RecyclerView they found in the inflated tree.
   */
  protected ListNoPhoneVerificationUsersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvAccountList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAccountList = rvAccountList;
  }

  @NonNull
  public static ListNoPhoneVerificationUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListNoPhoneVerificationUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root; with false, root only supplies layout
    // parameters, and a null root supplies none.
    return ViewDataBinding.<ListNoPhoneVerificationUsersBinding>inflateInternal(inflater, R.layout.list_no_phone_verification_users, root, attachToRoot, component);
  }

  @NonNull
  public static ListNoPhoneVerificationUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListNoPhoneVerificationUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<ListNoPhoneVerificationUsersBinding>inflateInternal(inflater, R.layout.list_no_phone_verification_users, null, false, component);
  }

  /**
   * The view must come from list_no_phone_verification_users; the default component from
   * DataBindingUtil is used.
   */
  public static ListNoPhoneVerificationUsersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListNoPhoneVerificationUsersBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListNoPhoneVerificationUsersBinding)bind(component, view, R.layout.list_no_phone_verification_users);
  }
}
