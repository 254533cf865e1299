/*
 * Inflates or binds the layout R.layout.dialog_todo_delete and exposes four of its views as
 * non-null final fields. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and calls the deprecated overload that takes one. That
 * overload hands the layout id to ViewDataBinding, which does the inflation or binding.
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

public abstract class DialogTodoDeleteBinding extends ViewDataBinding {
  @NonNull
  public final View container;

  @NonNull
  public final TextView dialogCancelTextView;

  @NonNull
  public final TextView dialogDeleteTextView;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Called by the concrete subclass with views it has already found in the layout. The fields are
   * final, so each reference stays fixed for the life of the binding.
   */
  protected DialogTodoDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View container, TextView dialogCancelTextView, TextView dialogDeleteTextView,
      TextView dialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.dialogCancelTextView = dialogCancelTextView;
    this.dialogDeleteTextView = dialogDeleteTextView;
    this.dialogTitle = dialogTitle;
  }

  @NonNull
  public static DialogTodoDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTodoDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTodoDeleteBinding>inflateInternal(inflater, R.layout.dialog_todo_delete, root, attachToRoot, component);
  }

  /**
   * Passing root with attachToRoot false lets the parent supply layout params without adding the
   * view to it.
   */
  @NonNull
  public static DialogTodoDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent and attachToRoot false, the returned root view has no parent yet. The caller
   * must add it, for example as a dialog's content.
   */
  @Deprecated
  @NonNull
  public static DialogTodoDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTodoDeleteBinding>inflateInternal(inflater, R.layout.dialog_todo_delete, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from dialog_todo_delete instead of inflating a new one.
   */
  public static DialogTodoDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTodoDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from dialog_todo_delete, the same layout id passed alongside
    // it.
    return (DialogTodoDeleteBinding)bind(component, view, R.layout.dialog_todo_delete);
  }
}
