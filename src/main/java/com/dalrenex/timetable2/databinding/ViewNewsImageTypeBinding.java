/*
 * Abstract binding for the view_news_image_type layout, exposing six views named in two numbered
 * sets: an ImageView, a LinearLayout and a TextView for 1 and again for 2. It declares no bindable
 * variables, so callers fill these views directly through the public fields. The static inflate
 * and bind overloads all end in inflateInternal or bind with the view_news_image_type layout id,
 * and the shorter ones pass DataBindingUtil's default component.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

public abstract class ViewNewsImageTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivThum1;

  @NonNull
  public final ImageView ivThum2;

  @NonNull
  public final LinearLayout llContent1;

  @NonNull
  public final LinearLayout llContent2;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  protected ViewNewsImageTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivThum1, ImageView ivThum2, LinearLayout llContent1, LinearLayout llContent2,
      TextView tvTitle1, TextView tvTitle2) {
    // Only stores the views; the parameter order (both thumbnails, both layouts, both titles) must
    // match what callers pass.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThum1 = ivThum1;
    this.ivThum2 = ivThum2;
    this.llContent1 = llContent1;
    this.llContent2 = llContent2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @NonNull
  public static ViewNewsImageTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that custom binding adapters registered through
    // DataBindingUtil.setDefaultComponent still apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ViewNewsImageTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view becomes a child of root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ViewNewsImageTypeBinding>inflateInternal(inflater, R.layout.view_news_image_type, root, attachToRoot, component);
  }

  @NonNull
  public static ViewNewsImageTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ViewNewsImageTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must add to a
    // parent.
    return ViewDataBinding.<ViewNewsImageTypeBinding>inflateInternal(inflater, R.layout.view_news_image_type, null, false, component);
  }

  public static ViewNewsImageTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ViewNewsImageTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a view_news_image_type layout for the cast to this type to hold.
    return (ViewNewsImageTypeBinding)bind(component, view, R.layout.view_news_image_type);
  }
}
