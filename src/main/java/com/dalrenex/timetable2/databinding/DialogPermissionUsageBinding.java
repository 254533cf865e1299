/*
 * Exposes the three views of the dialog_permission_usage layout as typed fields: an ImageView
 * named dialogUsageGif and two TextViews for the title and a setting action. Callers get an
 * instance only from the static inflate methods, which build the view tree, or from bind, which
 * wraps a tree inflated earlier. Both routes pass the layout id to the data binding library. The
 * overloads without a component fill in DataBindingUtil's default component before delegating.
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

public abstract class DialogPermissionUsageBinding extends ViewDataBinding {
  /**
   * dialogUsageGif is typed as a plain ImageView, so whatever it displays is set through the
   * standard ImageView API.
   */
  @NonNull
  public final ImageView dialogUsageGif;

  @NonNull
  public final TextView dialogUsageSetting;

  @NonNull
  public final TextView dialogUsageTitle;

  protected DialogPermissionUsageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dialogUsageGif, TextView dialogUsageSetting, TextView dialogUsageTitle) {
    // The base class is set up with the root view and local field count before the three final
    // view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogUsageGif = dialogUsageGif;
    this.dialogUsageSetting = dialogUsageSetting;
    this.dialogUsageTitle = dialogUsageTitle;
  }

  @NonNull
  public static DialogPermissionUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPermissionUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses between adding the inflated views to root or only taking root's layout
    // parameters.
    return ViewDataBinding.<DialogPermissionUsageBinding>inflateInternal(inflater, R.layout.dialog_permission_usage, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPermissionUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPermissionUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the view detached and without parent layout
    // parameters.
    return ViewDataBinding.<DialogPermissionUsageBinding>inflateInternal(inflater, R.layout.dialog_permission_usage, null, false, component);
  }

  public static DialogPermissionUsageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermissionUsageBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from dialog_permission_usage; the cast turns the base
    // ViewDataBinding into this type.
    return (DialogPermissionUsageBinding)bind(component, view, R.layout.dialog_permission_usage);
  }
}
