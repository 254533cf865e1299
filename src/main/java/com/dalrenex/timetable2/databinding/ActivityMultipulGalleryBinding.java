/*
 * Data binding for the activity_multipul_gallery layout, holding typed references to its views
 * ivBack, llAlbumName, rvList, tvRegister and tvTitle. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads
 * without a component argument pass DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;

/**
 * Abstract, so callers get instances only from the static inflate and bind factories.
 */
public abstract class ActivityMultipulGalleryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAlbumName;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTitle;

  /**
   * The first three arguments pass unchanged to ViewDataBinding; the view references are stored
   * once in final fields.
   */
  protected ActivityMultipulGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout llAlbumName, RecyclerView rvList, TextView tvRegister,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llAlbumName = llAlbumName;
    this.rvList = rvList;
    this.tvRegister = tvRegister;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityMultipulGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Result depends on whatever default component DataBindingUtil holds at call time, which may
    // be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_multipul_gallery, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMultipulGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root; with
    // false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityMultipulGalleryBinding>inflateInternal(inflater, R.layout.activity_multipul_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMultipulGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_multipul_gallery, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMultipulGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null root and false means the inflated view is not attached and gets no parent
    // layout parameters.
    return ViewDataBinding.<ActivityMultipulGalleryBinding>inflateInternal(inflater, R.layout.activity_multipul_gallery, null, false, component);
  }

  public static ActivityMultipulGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityMultipulGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind is not generic; the view passed in must be the root
    // of the activity_multipul_gallery layout.
    return (ActivityMultipulGalleryBinding)bind(component, view, R.layout.activity_multipul_gallery);
  }
}
