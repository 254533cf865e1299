/*
 * Gives typed access to the two views of the fragment_popular_product layout, a loading indicator
 * and a vertical RecyclerView, and provides static factories that either inflate that layout or
 * bind a view already inflated from it. The overloads without a component pass DataBindingUtil's
 * default component on to the overloads that take one, and those call
 * ViewDataBinding.inflateInternal or bind with this layout id.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Abstract, so callers never construct it directly; inflate and bind return a concrete subclass
 * selected by the layout id.
 */
public abstract class FragmentPopularProductBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView progressBar;

  @NonNull
  public final RecyclerView rvVertical;

  /**
   * Each view is stored once in a final field, so these handles stay fixed for the whole life of
   * the binding; _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected FragmentPopularProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView progressBar, RecyclerView rvVertical) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.rvVertical = rvVertical;
  }

  @NonNull
  public static FragmentPopularProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and the inflated view is added to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPopularProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPopularProductBinding>inflateInternal(inflater, R.layout.fragment_popular_product, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPopularProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPopularProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated view is not attached anywhere, so the
    // caller has to add getRoot() to a container itself.
    return ViewDataBinding.<FragmentPopularProductBinding>inflateInternal(inflater, R.layout.fragment_popular_product, null, false, component);
  }

  public static FragmentPopularProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopularProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id: view must be the root of a fragment_popular_product
    // inflation for the result to be this type.
    return (FragmentPopularProductBinding)bind(component, view, R.layout.fragment_popular_product);
  }
}
