/*
 * Declares typed, non-null references to each id-bearing view of the activity_school_add_info
 * layout, plus the static factories that produce them. A caller gets an instance from one of the
 * inflate overloads, which inflate the layout and hand the tree to ViewDataBinding, or from bind
 * on a root that is already inflated. In both cases a concrete subclass such as
 * ActivitySchoolAddInfoBindingImpl fills every field once in its constructor, and the fields never
 * change after that. The layout has no binding variables, since its implementation stores none, so
 * the object works as a view holder and does not drive data updates.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;

public abstract class ActivitySchoolAddInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctClass;

  @NonNull
  public final ConstraintLayout ctGrade;

  @NonNull
  public final ConstraintLayout ctList;

  @NonNull
  public final ConstraintLayout ctLunchTime;

  /**
   * The root of the layout; the implementation takes it from binding slot 0, where the view-tree
   * walk places the root.
   */
  @NonNull
  public final ConstraintLayout ctMain;

  @NonNull
  public final ConstraintLayout ctMajor;

  /**
   * Only grade and class have an EditText; major and lunch time have only TextView counterparts
   * such as tvSelectMajor and tvSelectLunchTime.
   */
  @NonNull
  public final EditText etClass;

  @NonNull
  public final EditText etGrade;

  @NonNull
  public final ImageView ivClassClear;

  @NonNull
  public final ImageView ivGradeClear;

  @NonNull
  public final ImageView ivLunchTimeClear;

  @NonNull
  public final ImageView ivMajorClear;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llMain;

  /**
   * No adapter or layout manager is set by this class, and a RecyclerView shows no items until the
   * caller attaches them.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Space spClass;

  @NonNull
  public final Space spGrade;

  @NonNull
  public final Space spLunch;

  @NonNull
  public final Space spMajor;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvLunchTime;

  @NonNull
  public final TextView tvMajorTitle;

  @NonNull
  public final TextView tvRemainChange;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSelectClass;

  @NonNull
  public final TextView tvSelectLunchTime;

  @NonNull
  public final TextView tvSelectMajor;

  @NonNull
  public final View viewClassLine;

  @NonNull
  public final View viewGradeLine;

  @NonNull
  public final View viewLunchTimeLine;

  @NonNull
  public final View viewMajorLine;

  /**
   * Parameters follow the alphabetical order of the field names, not the layout order, so a
   * subclass must pass views in exactly this sequence. Swapping two views of the same type still
   * compiles but wires the wrong view, for example passing the major line where viewClassLine is
   * expected. _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected ActivitySchoolAddInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctClass, ConstraintLayout ctGrade, ConstraintLayout ctList,
      ConstraintLayout ctLunchTime, ConstraintLayout ctMain, ConstraintLayout ctMajor,
      EditText etClass, EditText etGrade, ImageView ivClassClear, ImageView ivGradeClear,
      ImageView ivLunchTimeClear, ImageView ivMajorClear, LinearLayout llDetail,
      LinearLayout llMain, RecyclerView rvList, Space spClass, Space spGrade, Space spLunch,
      Space spMajor, TextView tvClass, TextView tvGrade, TextView tvLunchTime, TextView tvMajorTitle,
      TextView tvRemainChange, TextView tvSelect, TextView tvSelectClass, TextView tvSelectLunchTime,
      TextView tvSelectMajor, View viewClassLine, View viewGradeLine, View viewLunchTimeLine,
      View viewMajorLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctClass = ctClass;
    this.ctGrade = ctGrade;
    this.ctList = ctList;
    this.ctLunchTime = ctLunchTime;
    this.ctMain = ctMain;
    this.ctMajor = ctMajor;
    this.etClass = etClass;
    this.etGrade = etGrade;
    this.ivClassClear = ivClassClear;
    this.ivGradeClear = ivGradeClear;
    this.ivLunchTimeClear = ivLunchTimeClear;
    this.ivMajorClear = ivMajorClear;
    this.llDetail = llDetail;
    this.llMain = llMain;
    this.rvList = rvList;
    this.spClass = spClass;
    this.spGrade = spGrade;
    this.spLunch = spLunch;
    this.spMajor = spMajor;
    this.tvClass = tvClass;
    this.tvGrade = tvGrade;
    this.tvLunchTime = tvLunchTime;
    this.tvMajorTitle = tvMajorTitle;
    this.tvRemainChange = tvRemainChange;
    this.tvSelect = tvSelect;
    this.tvSelectClass = tvSelectClass;
    this.tvSelectLunchTime = tvSelectLunchTime;
    this.tvSelectMajor = tvSelectMajor;
    this.viewClassLine = viewClassLine;
    this.viewGradeLine = viewGradeLine;
    this.viewLunchTimeLine = viewLunchTimeLine;
    this.viewMajorLine = viewMajorLine;
  }

  /**
   * Delegates to the four-argument overload with the process-wide default component from
   * DataBindingUtil. When attachToRoot is false, root still supplies the layout params for the
   * inflated root, but the tree is not added to it.
   */
  @NonNull
  public static ActivitySchoolAddInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySchoolAddInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_school_add_info and binds the resulting tree, so
    // the returned fields point at newly created views.
    return ViewDataBinding.<ActivitySchoolAddInfoBinding>inflateInternal(inflater, R.layout.activity_school_add_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySchoolAddInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the root element have no container to
    // resolve against; use the three-argument form when a container exists.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySchoolAddInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySchoolAddInfoBinding>inflateInternal(inflater, R.layout.activity_school_add_info, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_school_add_info, using the default component; the
   * view passed must be that layout's root.
   */
  public static ActivitySchoolAddInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySchoolAddInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySchoolAddInfoBinding)bind(component, view, R.layout.activity_school_add_info);
  }
}
