/*
 * Exposes final, typed references to the views of the dialog_abuse layout: a RelativeLayout, a
 * LinearLayout, a ScrollView, a plain View and five TextViews. An instance comes from an inflate
 * overload, which builds the layout via ViewDataBinding.inflateInternal, or from bind, which wraps
 * a tree that is already inflated. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to their deprecated counterparts, so each route reaches
 * the library with the dialog_abuse layout id.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class DialogAbuseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout abuseButtonContainer;

  @NonNull
  public final RelativeLayout abuseDialogContainer;

  @NonNull
  public final TextView btnAbuseConfirm;

  @NonNull
  public final TextView btnAbuseGoSetting;

  @NonNull
  public final TextView tvAbuseAppList;

  @NonNull
  public final ScrollView tvAbuseAppListContainer;

  @NonNull
  public final TextView tvAbuseBody;

  @NonNull
  public final TextView tvAbuseTitle;

  @NonNull
  public final View verticalDivider;

  /**
   * Assigns each view the subclass resolved. The subclass must follow this parameter order: the
   * five TextViews are interchangeable to the compiler, so a swap would silently put the wrong
   * view in a field.
   */
  protected DialogAbuseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout abuseButtonContainer, RelativeLayout abuseDialogContainer,
      TextView btnAbuseConfirm, TextView btnAbuseGoSetting, TextView tvAbuseAppList,
      ScrollView tvAbuseAppListContainer, TextView tvAbuseBody, TextView tvAbuseTitle,
      View verticalDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abuseButtonContainer = abuseButtonContainer;
    this.abuseDialogContainer = abuseDialogContainer;
    this.btnAbuseConfirm = btnAbuseConfirm;
    this.btnAbuseGoSetting = btnAbuseGoSetting;
    this.tvAbuseAppList = tvAbuseAppList;
    this.tvAbuseAppListContainer = tvAbuseAppListContainer;
    this.tvAbuseBody = tvAbuseBody;
    this.tvAbuseTitle = tvAbuseTitle;
    this.verticalDivider = verticalDivider;
  }

  /**
   * Adds the new tree to root when attachToRoot is true; otherwise root only lends layout
   * parameters.
   */
  @NonNull
  public static DialogAbuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_abuse, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogAbuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAbuseBinding>inflateInternal(inflater, R.layout.dialog_abuse, root, attachToRoot, component);
  }

  /**
   * Inflates without any parent, leaving the caller to place the root view wherever it is shown.
   */
  @NonNull
  public static DialogAbuseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_abuse, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogAbuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAbuseBinding>inflateInternal(inflater, R.layout.dialog_abuse, null, false, component);
  }

  /**
   * Uses the default component; view is expected to be the root of a dialog_abuse tree.
   */
  public static DialogAbuseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogAbuseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed on decides which binding class comes back, and the cast assumes it is
    // this one.
    return (DialogAbuseBinding)bind(component, view, R.layout.dialog_abuse);
  }
}
