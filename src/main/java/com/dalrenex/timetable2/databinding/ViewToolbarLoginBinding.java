/*
 * Declares typed fields for the view_toolbar_login layout: a header ImageView and TextView, the
 * ConstraintLayout container and a back-button ImageView. The class is abstract, and
 * ViewToolbarLoginBindingImpl extends it and supplies the views from the inflated tree. The static
 * factories hand out whichever subclass the data binding library maps to
 * R.layout.view_toolbar_login, either by inflating the layout or by binding one already inflated.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ViewToolbarLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final ImageView loginBackButton;

  /**
   * The parameter order here fixes the order in which subclasses must pass views;
   * ViewToolbarLoginBindingImpl relies on it when casting entries of its bindings array.
   */
  protected ViewToolbarLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headerImage, TextView headerText, ConstraintLayout layoutToolbar,
      ImageView loginBackButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerImage = headerImage;
    this.headerText = headerText;
    this.layoutToolbar = layoutToolbar;
    this.loginBackButton = loginBackButton;
  }

  @NonNull
  public static ViewToolbarLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewToolbarLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewToolbarLoginBinding>inflateInternal(inflater, R.layout.view_toolbar_login, root, attachToRoot, component);
  }

  @NonNull
  public static ViewToolbarLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewToolbarLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller is responsible for attaching getRoot().
    return ViewDataBinding.<ViewToolbarLoginBinding>inflateInternal(inflater, R.layout.view_toolbar_login, null, false, component);
  }

  public static ViewToolbarLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewToolbarLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the result of the inherited bind to this type.
    return (ViewToolbarLoginBinding)bind(component, view, R.layout.view_toolbar_login);
  }
}
