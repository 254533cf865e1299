/*
 * Declares the typed holder for the lockscreen news menu row layout item_lockscreen_news_menu. It
 * exposes one title TextView and no bindable variables, so nothing needs to be set after
 * inflation. The static inflate and bind overloads all go through the data binding library with
 * this layout id, either using the default binding component or taking one explicitly.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ItemLockscreenNewsMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * Receives the title view already located by the concrete binding, along with its count of
   * observable fields.
   */
  protected ItemLockscreenNewsMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemLockscreenNewsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLockscreenNewsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLockscreenNewsMenuBinding>inflateInternal(inflater, R.layout.item_lockscreen_news_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLockscreenNewsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLockscreenNewsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so parent layout params are not applied until the caller adds the
    // view.
    return ViewDataBinding.<ItemLockscreenNewsMenuBinding>inflateInternal(inflater, R.layout.item_lockscreen_news_menu, null, false, component);
  }

  /**
   * Binds to an existing root view of this layout using the default component.
   */
  public static ItemLockscreenNewsMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLockscreenNewsMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLockscreenNewsMenuBinding)bind(component, view, R.layout.item_lockscreen_news_menu);
  }
}
