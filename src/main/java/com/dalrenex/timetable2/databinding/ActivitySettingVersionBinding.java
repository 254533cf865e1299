/*
 * Holds typed, final references to the views of activity_setting_version: an included top bar kept
 * as its own binding, an ImageView and three TextViews. The inflate overloads create the tree and
 * the binding together, while bind wraps a root that already exists. Either way, a concrete
 * subclass sets the fields once in its constructor.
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

public abstract class ActivitySettingVersionBinding extends ViewDataBinding {
  /**
   * A nested binding for the included top bar, so its views and setters are reached through this
   * object rather than by id lookups.
   */
  @NonNull
  public final ViewCommonTopBarBinding incTop;

  @NonNull
  public final ImageView ivVersion;

  @NonNull
  public final TextView tvRecentVersion;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVersion;

  /**
   * Arguments follow alphabetical field order, and the include must be passed as its binding
   * object, not as a View.
   */
  protected ActivitySettingVersionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewCommonTopBarBinding incTop, ImageView ivVersion,
      TextView tvRecentVersion, TextView tvUpdate, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.incTop = incTop;
    this.ivVersion = ivVersion;
    this.tvRecentVersion = tvRecentVersion;
    this.tvUpdate = tvUpdate;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ActivitySettingVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, with root serving only as the layout-params source when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingVersionBinding>inflateInternal(inflater, R.layout.activity_setting_version, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the tree with no parent and leaves it detached.
    return ViewDataBinding.<ActivitySettingVersionBinding>inflateInternal(inflater, R.layout.activity_setting_version, null, false, component);
  }

  public static ActivitySettingVersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing root of this layout, with R.layout.activity_setting_version selecting the
    // binding type.
    return (ActivitySettingVersionBinding)bind(component, view, R.layout.activity_setting_version);
  }
}
