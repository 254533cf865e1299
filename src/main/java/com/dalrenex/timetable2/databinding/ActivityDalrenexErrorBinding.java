/*
 * Holds typed references to the error screen's views (an included top bar binding and an error
 * text view) plus a bindable view model slot. It also offers static factories that either inflate
 * that layout or attach to a view already inflated from it. The overloads without a component
 * argument forward to the ones with one, passing the default binding component, so every path ends
 * in inflateInternal or bind with the same layout id.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.error.DalreNexErrorViewModel;

@SuppressWarnings("unused")
public abstract class ActivityDalrenexErrorBinding extends ViewDataBinding {
  @NonNull
  public final ViewCommonTopBarBinding incToolbar;

  @NonNull
  public final TextView tvError;

  /**
   * Stays null until a subclass assigns it, and the getter below returns it unchanged, so callers
   * must handle null.
   */
  @Bindable
  protected DalreNexErrorViewModel mViewModel;

  protected ActivityDalrenexErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ViewCommonTopBarBinding incToolbar, TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.incToolbar = incToolbar;
    this.tvError = tvError;
  }

  /**
   * Left abstract so the concrete subclass decides how the value is stored; a null view model is
   * accepted.
   */
  public abstract void setViewModel(@Nullable DalreNexErrorViewModel viewModel);

  @Nullable
  public DalreNexErrorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDalrenexErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDalrenexErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDalrenexErrorBinding>inflateInternal(inflater, R.layout.activity_dalrenex_error, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDalrenexErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDalrenexErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDalrenexErrorBinding>inflateInternal(inflater, R.layout.activity_dalrenex_error, null, false, component);
  }

  public static ActivityDalrenexErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDalrenexErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view that was already inflated from this layout instead of building a new
    // hierarchy, and casts the untyped result of the base bind to this type.
    return (ActivityDalrenexErrorBinding)bind(component, view, R.layout.activity_dalrenex_error);
  }
}
