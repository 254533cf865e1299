/*
 * Provides typed access to the cancel ImageView, RelativeLayout container and title TextView of
 * the view_toolbar_notice layout. Static inflate overloads build the tree through
 * ViewDataBinding.inflateInternal, and bind overloads attach to one already built. All are keyed
 * by R.layout.view_toolbar_notice, so the data binding library returns the matching concrete
 * subclass.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ViewToolbarNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonCancel;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three view references are final and assigned once, after the base constructor has recorded
   * the root and the observable-field count.
   */
  protected ViewToolbarNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonCancel, RelativeLayout layoutToolbar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.layoutToolbar = layoutToolbar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewToolbarNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component current at this call; a component set afterwards does not
    // affect the binding returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewToolbarNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewToolbarNoticeBinding>inflateInternal(inflater, R.layout.view_toolbar_notice, root, attachToRoot, component);
  }

  @NonNull
  public static ViewToolbarNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewToolbarNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned detached and must be added to a container by the
    // caller.
    return ViewDataBinding.<ViewToolbarNoticeBinding>inflateInternal(inflater, R.layout.view_toolbar_notice, null, false, component);
  }

  public static ViewToolbarNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewToolbarNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewToolbarNoticeBinding)bind(component, view, R.layout.view_toolbar_notice);
  }
}
