/*
 * Holds typed references to the views of the fragment_timestamp_camera layout: a library
 * CameraView, the frame buttons and icons around it, guidelines, a template list, a scroll host
 * and a vertical seek bar. It also carries one bindable TimeStampCameraViewModel. setViewModel is
 * abstract, while getViewModel returns whatever the protected mViewModel field holds. The inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.fragment_timestamp_camera, and
 * both bind overloads end in ViewDataBinding.bind with that id.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.otaliastudios.cameraview.CameraView;
import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.timestamp.main.camera.TimeStampCameraViewModel;
import com.dalrenex.timetable2.v2.utils.timestamp.TimeStampVerticalSeekBar;
import com.dalrenex.timetable2.v2.view.NestedScrollableHost;

public abstract class FragmentTimestampCameraBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clCamera;

  /**
   * A CameraView from the otaliastudios camera library, not a platform view.
   */
  @NonNull
  public final CameraView cvCamera;

  @NonNull
  public final FrameLayout flDarkMode;

  @NonNull
  public final FrameLayout flFlash;

  @NonNull
  public final FrameLayout flShutter;

  @NonNull
  public final FrameLayout flSwitch;

  @NonNull
  public final FrameLayout flTemplate;

  /**
   * Guidelines carry layout constraints only and draw nothing.
   */
  @NonNull
  public final Guideline gBottom;

  @NonNull
  public final Guideline gSeekbar;

  @NonNull
  public final Guideline gSeekbarBottom;

  @NonNull
  public final Guideline gSeekbarEnd;

  @NonNull
  public final AppCompatImageView ivDarkMode;

  @NonNull
  public final AppCompatImageView ivFlash;

  @NonNull
  public final AppCompatImageView ivTemplate;

  /**
   * An app view type from the v2 view package, taken as the layout declares it.
   */
  @NonNull
  public final NestedScrollableHost nsvContainer;

  @NonNull
  public final RecyclerView rvTemplate;

  /**
   * An app seek bar type from the timestamp utils package.
   */
  @NonNull
  public final TimeStampVerticalSeekBar sbController;

  @Bindable
  protected TimeStampCameraViewModel mViewModel;

  /**
   * Parameters are positional; the five FrameLayouts, four Guidelines and three
   * AppCompatImageViews can each be swapped without a compile error.
   */
  protected FragmentTimestampCameraBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCamera, CameraView cvCamera, FrameLayout flDarkMode,
      FrameLayout flFlash, FrameLayout flShutter, FrameLayout flSwitch, FrameLayout flTemplate,
      Guideline gBottom, Guideline gSeekbar, Guideline gSeekbarBottom, Guideline gSeekbarEnd,
      AppCompatImageView ivDarkMode, AppCompatImageView ivFlash, AppCompatImageView ivTemplate,
      NestedScrollableHost nsvContainer, RecyclerView rvTemplate,
      TimeStampVerticalSeekBar sbController) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCamera = clCamera;
    this.cvCamera = cvCamera;
    this.flDarkMode = flDarkMode;
    this.flFlash = flFlash;
    this.flShutter = flShutter;
    this.flSwitch = flSwitch;
    this.flTemplate = flTemplate;
    this.gBottom = gBottom;
    this.gSeekbar = gSeekbar;
    this.gSeekbarBottom = gSeekbarBottom;
    this.gSeekbarEnd = gSeekbarEnd;
    this.ivDarkMode = ivDarkMode;
    this.ivFlash = ivFlash;
    this.ivTemplate = ivTemplate;
    this.nsvContainer = nsvContainer;
    this.rvTemplate = rvTemplate;
    this.sbController = sbController;
  }

  /**
   * Abstract here, so storing the model and triggering any rebind is left to the concrete binding.
   */
  public abstract void setViewModel(@Nullable TimeStampCameraViewModel viewModel);

  @Nullable
  public TimeStampCameraViewModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentTimestampCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentTimestampCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_timestamp_camera and returns the binding for the inflated root.
    return ViewDataBinding.<FragmentTimestampCameraBinding>inflateInternal(inflater, R.layout.fragment_timestamp_camera, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTimestampCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent layout parameters and nothing attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentTimestampCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag leave the inflated view detached.
    return ViewDataBinding.<FragmentTimestampCameraBinding>inflateInternal(inflater, R.layout.fragment_timestamp_camera, null, false, component);
  }

  public static FragmentTimestampCameraBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_timestamp_camera.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentTimestampCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view must come from fragment_timestamp_camera.
    return (FragmentTimestampCameraBinding)bind(component, view, R.layout.fragment_timestamp_camera);
  }
}
