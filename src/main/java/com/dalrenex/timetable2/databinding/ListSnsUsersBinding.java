/*
 * Exposes the RecyclerView rvAccountList from the list_sns_users layout as a typed, non-null
 * field. Callers either inflate the layout through an inflate overload or wrap an existing view
 * with bind. Both paths reach ViewDataBinding with R.layout.list_sns_users, and both use the
 * default component unless one is passed.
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

public abstract class ListSnsUsersBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAccountList;

  /**
   * The subclass supplies the RecyclerView it located; the field cannot be reassigned afterward.
   */
  protected ListSnsUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvAccountList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAccountList = rvAccountList;
  }

  @NonNull
  public static ListSnsUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListSnsUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to inflateInternal, which inflates list_sns_users and returns the binding the
    // mapper creates for it.
    return ViewDataBinding.<ListSnsUsersBinding>inflateInternal(inflater, R.layout.list_sns_users, root, attachToRoot, component);
  }

  @NonNull
  public static ListSnsUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListSnsUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListSnsUsersBinding>inflateInternal(inflater, R.layout.list_sns_users, null, false, component);
  }

  public static ListSnsUsersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListSnsUsersBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the list_sns_users layout id, so the view must have been inflated
    // from that layout.
    return (ListSnsUsersBinding)bind(component, view, R.layout.list_sns_users);
  }
}
