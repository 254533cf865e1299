/*
 * Gives typed access to the three text views of the item_file_info layout, for the file's name,
 * path and size. It also provides inflate and bind factories keyed on R.layout.item_file_info. The
 * non-deprecated overloads supply DataBindingUtil's default component and forward to the
 * deprecated ones, which take an explicit component.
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

public abstract class ItemFileInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFilePath;

  @NonNull
  public final TextView tvFileSize;

  /**
   * Stores the three views found in the inflated tree; _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  protected ItemFileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFileName, TextView tvFilePath, TextView tvFileSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFileName = tvFileName;
    this.tvFilePath = tvFilePath;
    this.tvFileSize = tvFileSize;
  }

  /**
   * With attachToRoot true, the inflated view is added to root; otherwise root only contributes
   * layout parameters.
   */
  @NonNull
  public static ItemFileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFileInfoBinding>inflateInternal(inflater, R.layout.item_file_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so attaching the view is left to the caller.
   */
  @NonNull
  @Deprecated
  public static ItemFileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFileInfoBinding>inflateInternal(inflater, R.layout.item_file_info, null, false, component);
  }

  /**
   * The view must be the root of an item_file_info inflation, because the lookup uses that layout
   * id.
   */
  public static ItemFileInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFileInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFileInfoBinding)bind(component, view, R.layout.item_file_info);
  }
}
