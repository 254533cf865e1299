/*
 * Gives typed access to the views of the progress_bar layout: the RelativeLayout progressLayout,
 * the NumberProgressBar progressPersent from the daimajia numberprogressbar library, the Guideline
 * guideline5, and the TextViews textView4 and textView5. The inflate overloads build the layout,
 * optionally attached to a parent. The bind overloads wrap an existing tree. All of them hand the
 * same layout resource to ViewDataBinding, and the fields are fixed once the constructor has run.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.dalrenex.timetable2.R;

public abstract class ProgressBarBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final NumberProgressBar progressPersent;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * Stores the five views a subclass located. textView4 and textView5 share a type, so their order
   * must match the subclass call.
   */
  protected ProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline5, RelativeLayout progressLayout, NumberProgressBar progressPersent,
      TextView textView4, TextView textView5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline5 = guideline5;
    this.progressLayout = progressLayout;
    this.progressPersent = progressPersent;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.progress_bar and adds it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ProgressBarBinding>inflateInternal(inflater, R.layout.progress_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the result is a detached view tree.
    return ViewDataBinding.<ProgressBarBinding>inflateInternal(inflater, R.layout.progress_bar, null, false, component);
  }

  public static ProgressBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for a view by the progress_bar layout id, so the view must come from that
    // layout.
    return (ProgressBarBinding)bind(component, view, R.layout.progress_bar);
  }
}
