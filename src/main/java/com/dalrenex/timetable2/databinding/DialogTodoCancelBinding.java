/*
 * Keeps typed references to the dialog_todo_cancel views: a container view, a title text, and two
 * text views whose names mark them as the close-cancel and close-ok choices. The inflate overloads
 * create the layout and bind wraps an existing tree, and the shorter forms pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated forms that take a component.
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

public abstract class DialogTodoCancelBinding extends ViewDataBinding {
  @NonNull
  public final View container;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView dialogTodoCloseCancelTextView;

  @NonNull
  public final TextView dialogTodoCloseOkTextView;

  /**
   * Views arrive by position from the concrete subclass, so parameter order must stay in step with
   * it; three are TextView and would still compile if swapped.
   */
  protected DialogTodoCancelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View container, TextView dialogTitle, TextView dialogTodoCloseCancelTextView,
      TextView dialogTodoCloseOkTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.dialogTitle = dialogTitle;
    this.dialogTodoCloseCancelTextView = dialogTodoCloseCancelTextView;
    this.dialogTodoCloseOkTextView = dialogTodoCloseOkTextView;
  }

  @NonNull
  public static DialogTodoCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTodoCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing R.layout.dialog_todo_cancel here is what ties the returned binding to this class.
    return ViewDataBinding.<DialogTodoCancelBinding>inflateInternal(inflater, R.layout.dialog_todo_cancel, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTodoCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTodoCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent, not attached: the caller adds getRoot() to its own container.
    return ViewDataBinding.<DialogTodoCancelBinding>inflateInternal(inflater, R.layout.dialog_todo_cancel, null, false, component);
  }

  public static DialogTodoCancelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTodoCancelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a dialog_todo_cancel tree.
    return (DialogTodoCancelBinding)bind(component, view, R.layout.dialog_todo_cancel);
  }
}
