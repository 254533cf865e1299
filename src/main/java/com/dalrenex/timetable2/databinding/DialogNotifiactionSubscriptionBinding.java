/*
 * Binds the dialog_notifiaction_subscription layout to two typed fields, a ConstraintLayout named
 * dialogToastLayout and a TextView for content. Instances are never constructed directly. The
 * static inflate methods create the view tree from the layout id, and bind wraps a tree that
 * already exists, both through the data binding library. The overloads without a component
 * argument pass DataBindingUtil's default component along, so both paths end in the same library
 * call with this layout id.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class DialogNotifiactionSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout dialogToastLayout;

  @NonNull
  public final TextView txtContent;

  protected DialogNotifiactionSubscriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout dialogToastLayout, TextView txtContent) {
    // The base class receives the root view and local field count before the two final fields are
    // filled, so the fields are set exactly once per binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogToastLayout = dialogToastLayout;
    this.txtContent = txtContent;
  }

  @NonNull
  public static DialogNotifiactionSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNotifiactionSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout joins root; when false, root only sizes it,
    // and a null root supplies no layout parameters.
    return ViewDataBinding.<DialogNotifiactionSubscriptionBinding>inflateInternal(inflater, R.layout.dialog_notifiaction_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNotifiactionSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNotifiactionSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the resulting view stays detached until the caller
    // adds it somewhere.
    return ViewDataBinding.<DialogNotifiactionSubscriptionBinding>inflateInternal(inflater, R.layout.dialog_notifiaction_subscription, null, false, component);
  }

  public static DialogNotifiactionSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNotifiactionSubscriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to come from dialog_notifiaction_subscription; the base method returns
    // ViewDataBinding, so the result is cast.
    return (DialogNotifiactionSubscriptionBinding)bind(component, view, R.layout.dialog_notifiaction_subscription);
  }
}
