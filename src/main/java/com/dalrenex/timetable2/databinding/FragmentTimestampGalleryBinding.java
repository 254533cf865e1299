/*
 * Abstract binding for the timestamp gallery layout. It holds non-null references to the layout's
 * fourteen views and the bindable gallery view model. Every static inflate and bind overload ends
 * at R.layout.fragment_timestamp_gallery, and the overloads without a component pass
 * DataBindingUtil's default component. A concrete subclass fills the view fields through the
 * constructor and implements setViewModel.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.timestamp.main.gallery.TimeStampGalleryViewModel;
import com.dalrenex.timetable2.v2.utils.timestamp.TimeStampVerticalSeekBar;
import com.dalrenex.timetable2.v2.view.NestedScrollableHost;

public abstract class FragmentTimestampGalleryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clGallery;

  @NonNull
  public final FrameLayout flDarkMode;

  @NonNull
  public final FrameLayout flGallery;

  @NonNull
  public final FrameLayout flTemplate;

  @NonNull
  public final Guideline gBottom;

  @NonNull
  public final Guideline gSeekbarBottom;

  @NonNull
  public final Guideline gSeekbarEnd;

  @NonNull
  public final Guideline gSeekbarTop;

  @NonNull
  public final ImageView ivDarkMode;

  @NonNull
  public final AppCompatImageView ivGallery;

  @NonNull
  public final AppCompatImageView ivTemplate;

  @NonNull
  public final NestedScrollableHost nsvContainer;

  @NonNull
  public final RecyclerView rvTemplate;

  @NonNull
  public final TimeStampVerticalSeekBar sbController;

  /**
   * Null until setViewModel runs. Only the subclass writes this field, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected TimeStampGalleryViewModel mViewModel;

  /**
   * The subclass passes views it has already cast from its bindings array, in exactly this
   * parameter order. _localFieldCount is the number of observed fields the base class tracks.
   */
  protected FragmentTimestampGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clGallery, FrameLayout flDarkMode, FrameLayout flGallery,
      FrameLayout flTemplate, Guideline gBottom, Guideline gSeekbarBottom, Guideline gSeekbarEnd,
      Guideline gSeekbarTop, ImageView ivDarkMode, AppCompatImageView ivGallery,
      AppCompatImageView ivTemplate, NestedScrollableHost nsvContainer, RecyclerView rvTemplate,
      TimeStampVerticalSeekBar sbController) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clGallery = clGallery;
    this.flDarkMode = flDarkMode;
    this.flGallery = flGallery;
    this.flTemplate = flTemplate;
    this.gBottom = gBottom;
    this.gSeekbarBottom = gSeekbarBottom;
    this.gSeekbarEnd = gSeekbarEnd;
    this.gSeekbarTop = gSeekbarTop;
    this.ivDarkMode = ivDarkMode;
    this.ivGallery = ivGallery;
    this.ivTemplate = ivTemplate;
    this.nsvContainer = nsvContainer;
    this.rvTemplate = rvTemplate;
    this.sbController = sbController;
  }

  /**
   * The implementation stores the model, marks its dirty flag, notifies the property change and
   * requests a rebind.
   */
  public abstract void setViewModel(@Nullable TimeStampGalleryViewModel viewModel);

  @Nullable
  public TimeStampGalleryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTimestampGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves like the four-argument form using the default component. attachToRoot follows
    // LayoutInflater rules, so root may be null only when it is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimestampGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding created for its root view.
    return ViewDataBinding.<FragmentTimestampGalleryBinding>inflateInternal(inflater, R.layout.fragment_timestamp_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTimestampGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimestampGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root and no attaching, the inflated view stands alone, and the caller must add it to
    // a parent.
    return ViewDataBinding.<FragmentTimestampGalleryBinding>inflateInternal(inflater, R.layout.fragment_timestamp_gallery, null, false, component);
  }

  public static FragmentTimestampGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTimestampGalleryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root inflated from this layout. The result is cast to this
    // binding type.
    return (FragmentTimestampGalleryBinding)bind(component, view, R.layout.fragment_timestamp_gallery);
  }
}
