/*
 * Gives typed public references to the 38 views of the activity_job_select layout, among them two
 * EditText inputs and a RecyclerView. A subclass gets the views from a mapped array and passes
 * them to the protected constructor, which only stores each one in its final field. The static
 * inflate overloads create the layout through ViewDataBinding.inflateInternal. The bind overloads
 * attach to a view tree that is already inflated. The non-deprecated forms supply
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;

public abstract class ActivityJobSelectBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned exactly once, in the constructor, so it keeps the same
   * view for the binding's whole life.
   */
  @NonNull
  public final TextView belongMajorTxt;

  @NonNull
  public final View belongMajorTxtLine;

  @NonNull
  public final TextView belongTxt;

  @NonNull
  public final View belongTxtLine;

  @NonNull
  public final Button btAddMajor;

  @NonNull
  public final Button btAddSchool;

  @NonNull
  public final ConstraintLayout ctList;

  /**
   * This is the layout root: the subclass passes slot 0 here and clears that view's tag.
   */
  @NonNull
  public final ConstraintLayout ctMain;

  @NonNull
  public final ConstraintLayout ctNoSchool;

  @NonNull
  public final ConstraintLayout ctSchoolDetail;

  @NonNull
  public final ConstraintLayout ctSchoolMajor;

  @NonNull
  public final EditText etMajor;

  @NonNull
  public final ImageView ivMajorClear;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llJob;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llNoSchoolForStudent;

  @NonNull
  public final LinearLayout llRemind;

  @NonNull
  public final LinearLayout llRemindCommit;

  @NonNull
  public final ImageView studentSchoolClear;

  @NonNull
  public final EditText studentSchoolEdit;

  @NonNull
  public final RecyclerView studentSchoolList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCollege;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvElement;

  @NonNull
  public final TextView tvEtc;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvHintJob;

  @NonNull
  public final TextView tvMan;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvRemainChange;

  @NonNull
  public final TextView tvRemindLimitCnt;

  @NonNull
  public final TextView tvSchoolLimitGuide;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvWoman;

  @NonNull
  public final View viewListLine;

  /**
   * Parameters come in alphabetical field order. The subclass's cast list must follow exactly this
   * order, or views land in the wrong fields without any error at compile time when the types
   * match.
   */
  protected ActivityJobSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView belongMajorTxt, View belongMajorTxtLine, TextView belongTxt, View belongTxtLine,
      Button btAddMajor, Button btAddSchool, ConstraintLayout ctList, ConstraintLayout ctMain,
      ConstraintLayout ctNoSchool, ConstraintLayout ctSchoolDetail, ConstraintLayout ctSchoolMajor,
      EditText etMajor, ImageView ivMajorClear, LinearLayout llGender, LinearLayout llJob,
      LinearLayout llMain, LinearLayout llNoSchoolForStudent, LinearLayout llRemind,
      LinearLayout llRemindCommit, ImageView studentSchoolClear, EditText studentSchoolEdit,
      RecyclerView studentSchoolList, TextView tvCancel, TextView tvCollege, TextView tvCommit,
      TextView tvElement, TextView tvEtc, TextView tvHigh, TextView tvHintJob, TextView tvMan,
      TextView tvMiddle, TextView tvModify, TextView tvRemainChange, TextView tvRemindLimitCnt,
      TextView tvSchoolLimitGuide, TextView tvSelect, TextView tvWoman, View viewListLine) {
    // The base class is set up first with the component, root and observed-field count; the view
    // references that follow are stored unchecked.
    super(_bindingComponent, _root, _localFieldCount);
    this.belongMajorTxt = belongMajorTxt;
    this.belongMajorTxtLine = belongMajorTxtLine;
    this.belongTxt = belongTxt;
    this.belongTxtLine = belongTxtLine;
    this.btAddMajor = btAddMajor;
    this.btAddSchool = btAddSchool;
    this.ctList = ctList;
    this.ctMain = ctMain;
    this.ctNoSchool = ctNoSchool;
    this.ctSchoolDetail = ctSchoolDetail;
    this.ctSchoolMajor = ctSchoolMajor;
    this.etMajor = etMajor;
    this.ivMajorClear = ivMajorClear;
    this.llGender = llGender;
    this.llJob = llJob;
    this.llMain = llMain;
    this.llNoSchoolForStudent = llNoSchoolForStudent;
    this.llRemind = llRemind;
    this.llRemindCommit = llRemindCommit;
    this.studentSchoolClear = studentSchoolClear;
    this.studentSchoolEdit = studentSchoolEdit;
    this.studentSchoolList = studentSchoolList;
    this.tvCancel = tvCancel;
    this.tvCollege = tvCollege;
    this.tvCommit = tvCommit;
    this.tvElement = tvElement;
    this.tvEtc = tvEtc;
    this.tvHigh = tvHigh;
    this.tvHintJob = tvHintJob;
    this.tvMan = tvMan;
    this.tvMiddle = tvMiddle;
    this.tvModify = tvModify;
    this.tvRemainChange = tvRemainChange;
    this.tvRemindLimitCnt = tvRemindLimitCnt;
    this.tvSchoolLimitGuide = tvSchoolLimitGuide;
    this.tvSelect = tvSelect;
    this.tvWoman = tvWoman;
    this.viewListLine = viewListLine;
  }

  /**
   * Same as the four-argument form, with the default component filled in.
   */
  @NonNull
  public static ActivityJobSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.activity_job_select under root and returns its binding.
   * attachToRoot decides whether the new view is added to root.
   */
  @NonNull
  @Deprecated
  public static ActivityJobSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityJobSelectBinding>inflateInternal(inflater, R.layout.activity_job_select, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is not attached anywhere.
   */
  @NonNull
  public static ActivityJobSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJobSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false for attach means no parent layout parameters are applied to
    // the new root.
    return ViewDataBinding.<ActivityJobSelectBinding>inflateInternal(inflater, R.layout.activity_job_select, null, false, component);
  }

  /**
   * Meant for a view tree already inflated from activity_job_select rather than created here.
   */
  @NonNull
  public static ActivityJobSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJobSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id. The result is cast, so the view must
    // come from activity_job_select.
    return (ActivityJobSelectBinding)bind(component, view, R.layout.activity_job_select);
  }
}
