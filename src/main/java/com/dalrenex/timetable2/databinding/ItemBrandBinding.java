/*
 * Binding for the item_brand layout, exposing its brand image view and brand text view. The static
 * inflate and bind overloads all resolve that layout, and those without a component use
 * DataBindingUtil's default. There is no bindable variable, so callers fill both views through the
 * public fields.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ItemBrandBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBrand;

  @NonNull
  public final TextView tvBrand;

  /**
   * The generated implementation supplies both views already cast from its bindings array.
   * _localFieldCount is passed unchanged to ViewDataBinding.
   */
  protected ItemBrandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBrand, TextView tvBrand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBrand = ivBrand;
    this.tvBrand = tvBrand;
  }

  @NonNull
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates item_brand and returns the binding for its root. The root and attachToRoot
    // arguments follow LayoutInflater rules.
    return ViewDataBinding.<ItemBrandBinding>inflateInternal(inflater, R.layout.item_brand, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, leaving placement to the caller.
    return ViewDataBinding.<ItemBrandBinding>inflateInternal(inflater, R.layout.item_brand, null, false, component);
  }

  public static ItemBrandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBrandBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view should be the root of an item_brand layout. The result is cast to this
    // binding type.
    return (ItemBrandBinding)bind(component, view, R.layout.item_brand);
  }
}
