/*
 * Holds the two views of content_lockscreen_todo_sliding: a RelativeLayout that acts as the
 * sliding panel and a RecyclerView for to-do rows inside it. The inflate overloads create the
 * layout, and the bind overloads wrap a view that already shows it. Overloads without a component
 * use DataBindingUtil's default component and forward to the deprecated ones that take one. Those
 * pass the layout id to ViewDataBinding, and the resulting binding fills both final fields through
 * the protected constructor.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;

public abstract class ContentLockscreenTodoSlidingBinding extends ViewDataBinding {
  /**
   * Panel that holds the to-do list; how it slides is handled outside this class.
   */
  @NonNull
  public final RelativeLayout lockscreenSlidingView;

  /**
   * List of to-do items; it shows nothing until the caller sets an adapter.
   */
  @NonNull
  public final RecyclerView todoRecyclerView;

  /**
   * Both views are stored once and never reassigned.
   */
  protected ContentLockscreenTodoSlidingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout lockscreenSlidingView, RecyclerView todoRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lockscreenSlidingView = lockscreenSlidingView;
    this.todoRecyclerView = todoRecyclerView;
  }

  @NonNull
  public static ContentLockscreenTodoSlidingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentLockscreenTodoSlidingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the view to root only when attachToRoot is true.
    return ViewDataBinding.<ContentLockscreenTodoSlidingBinding>inflateInternal(inflater, R.layout.content_lockscreen_todo_sliding, root, attachToRoot, component);
  }

  @NonNull
  public static ContentLockscreenTodoSlidingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentLockscreenTodoSlidingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the caller places the returned root.
    return ViewDataBinding.<ContentLockscreenTodoSlidingBinding>inflateInternal(inflater, R.layout.content_lockscreen_todo_sliding, null, false, component);
  }

  public static ContentLockscreenTodoSlidingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentLockscreenTodoSlidingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Only views inflated from content_lockscreen_todo_sliding pass the cast to this type.
    return (ContentLockscreenTodoSlidingBinding)bind(component, view, R.layout.content_lockscreen_todo_sliding);
  }
}
