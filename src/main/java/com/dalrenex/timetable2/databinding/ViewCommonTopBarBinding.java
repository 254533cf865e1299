/*
 * Exposes the views of the view_common_top_bar layout together with five bindable properties: an
 * action icon, two flags about the action, a divider flag and a title string. The getters return
 * the protected fields as they stand, which are null until set. Each setter is abstract, so
 * storing a value and refreshing the views is left to the concrete subclass. Static factories
 * inflate R.layout.view_common_top_bar or bind an existing view through ViewDataBinding, using
 * DataBindingUtil's default component when none is given.
 */
package com.dalrenex.timetable2.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

@SuppressWarnings("unchecked")
public abstract class ViewCommonTopBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSubAction;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  @Bindable
  protected Drawable mActionIcon;

  /**
   * This is a boxed Boolean, so it has three states: true, false, and null when never set; the
   * other two flags below behave the same way.
   */
  @Bindable
  protected Boolean mIsDividerHidden;

  @Bindable
  protected Boolean mIsUseActionIcon;

  @Bindable
  protected Boolean mIsUseActionText;

  @Bindable
  protected String mTitleText;

  protected ViewCommonTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAction, ImageView ivBack, TextView tvSubAction, TextView tvTitle, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAction = ivAction;
    this.ivBack = ivBack;
    this.tvSubAction = tvSubAction;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  public abstract void setActionIcon(@Nullable Drawable actionIcon);

  @Nullable
  public Drawable getActionIcon() {
    return mActionIcon;
  }

  public abstract void setIsDividerHidden(@Nullable Boolean isDividerHidden);

  @Nullable
  public Boolean getIsDividerHidden() {
    return mIsDividerHidden;
  }

  public abstract void setIsUseActionIcon(@Nullable Boolean isUseActionIcon);

  @Nullable
  public Boolean getIsUseActionIcon() {
    return mIsUseActionIcon;
  }

  public abstract void setIsUseActionText(@Nullable Boolean isUseActionText);

  @Nullable
  public Boolean getIsUseActionText() {
    return mIsUseActionText;
  }

  public abstract void setTitleText(@Nullable String titleText);

  @Nullable
  public String getTitleText() {
    return mTitleText;
  }

  @NonNull
  public static ViewCommonTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and false, the root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCommonTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCommonTopBarBinding>inflateInternal(inflater, R.layout.view_common_top_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCommonTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCommonTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the inflated view detached.
    return ViewDataBinding.<ViewCommonTopBarBinding>inflateInternal(inflater, R.layout.view_common_top_bar, null, false, component);
  }

  public static ViewCommonTopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCommonTopBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding created for this view is a ViewCommonTopBarBinding.
    return (ViewCommonTopBarBinding)bind(component, view, R.layout.view_common_top_bar);
  }
}
