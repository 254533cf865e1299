/*
 * Declares the abstract binding for the activity_sign_up_with_sns layout: one final reference per
 * view with an id, one ViewToolbarFriendsCodeBinding, and static factories. Callers go through
 * inflate or bind. Both hand the layout id to ViewDataBinding, which produces the concrete
 * subclass, and that subclass passes the views it found into the protected constructor. The class
 * holds no variables or logic, so after construction its fields only point at the views of one
 * tree.
 */
package com.dalrenex.timetable2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.timetable2.R;

public abstract class ActivitySignUpWithSnsBinding extends ViewDataBinding {
  /**
   * Each field is final, assigned exactly once in the constructor and annotated non-null, so
   * callers can use it without a null check for the life of the binding.
   */
  @NonNull
  public final TextView belongTxt;

  @NonNull
  public final TextView belongTxtLine;

  /**
   * btnSelectJobConfirm, btnSignupConfirm, requestMajor, requestSchool and requestStudentSchool
   * are the five Button fields.
   */
  @NonNull
  public final Button btnSelectJobConfirm;

  @NonNull
  public final Button btnSignupConfirm;

  @NonNull
  public final ImageView circle1;

  @NonNull
  public final ConstraintLayout ctMain;

  /**
   * The etc, student and univer prefixes form three parallel sets of age views with matching
   * types. AgeAlready, AgeLine, AgeParent and AgeTxt are TextView, AgeEdit is EditText, and
   * AgeParentClick and AgeParentForm are RelativeLayout, so code written for one set can be
   * mirrored for the other two.
   */
  @NonNull
  public final TextView etcAgeAlready;

  @NonNull
  public final EditText etcAgeEdit;

  @NonNull
  public final TextView etcAgeLine;

  @NonNull
  public final TextView etcAgeParent;

  @NonNull
  public final RelativeLayout etcAgeParentClick;

  @NonNull
  public final RelativeLayout etcAgeParentForm;

  @NonNull
  public final TextView etcAgeTxt;

  @NonNull
  public final ImageView etcJobClear;

  @NonNull
  public final ImageView etcJobDown;

  @NonNull
  public final ImageView etcJobError;

  @NonNull
  public final TextView etcJobJob;

  @NonNull
  public final TextView etcJobLine;

  /**
   * etcJobList, studentSchoolList, univerMajor and univerSchoolList are the four RecyclerView
   * fields. Note that univerMajor is a list even though its name lacks the suffix. Nothing in this
   * class sets an adapter or layout manager on them.
   */
  @NonNull
  public final RecyclerView etcJobList;

  @NonNull
  public final RelativeLayout etcJobListParent;

  @NonNull
  public final RelativeLayout etcJobParent;

  @NonNull
  public final TextView etcJobTxt;

  @NonNull
  public final TextView etcJobViewForm;

  @NonNull
  public final RelativeLayout haveNotMajor;

  @NonNull
  public final RelativeLayout haveNotSchool;

  @NonNull
  public final RelativeLayout haveNotStudentSchool;

  @NonNull
  public final LinearLayout layoutCircle;

  @NonNull
  public final RelativeLayout layoutConfirm;

  @NonNull
  public final RelativeLayout layoutTypeEtc;

  @NonNull
  public final RelativeLayout layoutTypeStudent;

  @NonNull
  public final RelativeLayout layoutTypeUniver;

  /**
   * The gender rows are the LinearLayouts llGenderEtc, llGenderStudent and llGenderUnivercity. The
   * matching TextView pairs are tvEtcMan/tvEtcWoman, tvStudentMan/tvStudentWoman and
   * tvUnivercityMan/tvUnivercityWoman, declared further down.
   */
  @NonNull
  public final LinearLayout llGenderEtc;

  @NonNull
  public final LinearLayout llGenderStudent;

  @NonNull
  public final LinearLayout llGenderUnivercity;

  @NonNull
  public final LinearLayout llNotStudentSchoolUpdate;

  /**
   * Holds a ViewToolbarFriendsCodeBinding instead of a view. It is the only field whose type is
   * not a widget or layout class.
   */
  @NonNull
  public final ViewToolbarFriendsCodeBinding loginInclude;

  @NonNull
  public final RelativeLayout parentlayout;

  @NonNull
  public final Button requestMajor;

  @NonNull
  public final Button requestSchool;

  @NonNull
  public final Button requestStudentSchool;

  /**
   * selectJob1 to selectJob5 are five separate TextView fields rather than an array, so code that
   * treats them as a group has to name each one.
   */
  @NonNull
  public final TextView selectJob1;

  @NonNull
  public final TextView selectJob2;

  @NonNull
  public final TextView selectJob3;

  @NonNull
  public final TextView selectJob4;

  @NonNull
  public final TextView selectJob5;

  @NonNull
  public final RelativeLayout selectJobForm;

  @NonNull
  public final TextView signupBelongViewForm;

  @NonNull
  public final TextView signupChangeLimit;

  @NonNull
  public final TextView signupTxt1;

  @NonNull
  public final TextView signupTxt2;

  @NonNull
  public final TextView studentAgeAlready;

  @NonNull
  public final EditText studentAgeEdit;

  @NonNull
  public final TextView studentAgeLine;

  @NonNull
  public final TextView studentAgeParent;

  @NonNull
  public final RelativeLayout studentAgeParentClick;

  @NonNull
  public final RelativeLayout studentAgeParentForm;

  @NonNull
  public final TextView studentAgeTxt;

  @NonNull
  public final ImageView studentSchoolClear;

  @NonNull
  public final EditText studentSchoolEdit;

  @NonNull
  public final RelativeLayout studentSchoolForm;

  @NonNull
  public final RecyclerView studentSchoolList;

  @NonNull
  public final RelativeLayout studentSchoolListForm;

  @NonNull
  public final ScrollView studentScroll;

  /**
   * Four change-limit TextViews with suffixes Etc, SelectJob, Student and Univercity, in addition
   * to signupChangeLimit declared above.
   */
  @NonNull
  public final TextView tvChangeLimitEtc;

  @NonNull
  public final TextView tvChangeLimitSelectJob;

  @NonNull
  public final TextView tvChangeLimitStudent;

  @NonNull
  public final TextView tvChangeLimitUnivercity;

  @NonNull
  public final TextView tvEtcMan;

  @NonNull
  public final TextView tvEtcWoman;

  @NonNull
  public final TextView tvStudentMan;

  @NonNull
  public final TextView tvStudentWoman;

  @NonNull
  public final TextView tvUnivercityMan;

  @NonNull
  public final TextView tvUnivercityWoman;

  @NonNull
  public final TextView univerAgeAlready;

  @NonNull
  public final EditText univerAgeEdit;

  @NonNull
  public final TextView univerAgeLine;

  @NonNull
  public final TextView univerAgeParent;

  @NonNull
  public final RelativeLayout univerAgeParentClick;

  @NonNull
  public final RelativeLayout univerAgeParentForm;

  @NonNull
  public final TextView univerAgeTxt;

  /**
   * With etcAgeEdit, studentAgeEdit, studentSchoolEdit and univerAgeEdit, these two make six
   * EditText fields in all.
   */
  @NonNull
  public final EditText univerEditFindMajor;

  @NonNull
  public final EditText univerEditFindSchool;

  @NonNull
  public final RelativeLayout univerListForm;

  @NonNull
  public final RecyclerView univerMajor;

  @NonNull
  public final ImageView univerMajorClear;

  @NonNull
  public final RelativeLayout univerMajorForm;

  @NonNull
  public final RelativeLayout univerMajorListForm;

  @NonNull
  public final TextView univerMajorTxt;

  @NonNull
  public final TextView univerMajorTxtLine;

  @NonNull
  public final TextView univerMajorViewForm;

  @NonNull
  public final ImageView univerSchoolClear;

  @NonNull
  public final RelativeLayout univerSchoolForm;

  @NonNull
  public final RecyclerView univerSchoolList;

  @NonNull
  public final TextView univerSchoolTxt;

  @NonNull
  public final TextView univerSchoolTxtLine;

  /**
   * Receives every view by position, in the same order the fields are declared. Many neighbouring
   * parameters share a type, for example selectJob1 to selectJob5, so swapping two of them still
   * compiles but wires the wrong view. _bindingComponent is typed Object and is passed on
   * unchanged.
   */
  protected ActivitySignUpWithSnsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView belongTxt, TextView belongTxtLine, Button btnSelectJobConfirm, Button btnSignupConfirm,
      ImageView circle1, ConstraintLayout ctMain, TextView etcAgeAlready, EditText etcAgeEdit,
      TextView etcAgeLine, TextView etcAgeParent, RelativeLayout etcAgeParentClick,
      RelativeLayout etcAgeParentForm, TextView etcAgeTxt, ImageView etcJobClear, ImageView etcJobDown,
      ImageView etcJobError, TextView etcJobJob, TextView etcJobLine, RecyclerView etcJobList,
      RelativeLayout etcJobListParent, RelativeLayout etcJobParent, TextView etcJobTxt,
      TextView etcJobViewForm, RelativeLayout haveNotMajor, RelativeLayout haveNotSchool,
      RelativeLayout haveNotStudentSchool, LinearLayout layoutCircle, RelativeLayout layoutConfirm,
      RelativeLayout layoutTypeEtc, RelativeLayout layoutTypeStudent, RelativeLayout layoutTypeUniver,
      LinearLayout llGenderEtc, LinearLayout llGenderStudent, LinearLayout llGenderUnivercity,
      LinearLayout llNotStudentSchoolUpdate, ViewToolbarFriendsCodeBinding loginInclude,
      RelativeLayout parentlayout, Button requestMajor, Button requestSchool, Button requestStudentSchool,
      TextView selectJob1, TextView selectJob2, TextView selectJob3, TextView selectJob4,
      TextView selectJob5, RelativeLayout selectJobForm, TextView signupBelongViewForm,
      TextView signupChangeLimit, TextView signupTxt1, TextView signupTxt2, TextView studentAgeAlready,
      EditText studentAgeEdit, TextView studentAgeLine, TextView studentAgeParent,
      RelativeLayout studentAgeParentClick, RelativeLayout studentAgeParentForm, TextView studentAgeTxt,
      ImageView studentSchoolClear, EditText studentSchoolEdit, RelativeLayout studentSchoolForm,
      RecyclerView studentSchoolList, RelativeLayout studentSchoolListForm, ScrollView studentScroll,
      TextView tvChangeLimitEtc, TextView tvChangeLimitSelectJob, TextView tvChangeLimitStudent,
      TextView tvChangeLimitUnivercity, TextView tvEtcMan, TextView tvEtcWoman, TextView tvStudentMan,
      TextView tvStudentWoman, TextView tvUnivercityMan, TextView tvUnivercityWoman,
      TextView univerAgeAlready, EditText univerAgeEdit, TextView univerAgeLine, TextView univerAgeParent,
      RelativeLayout univerAgeParentClick, RelativeLayout univerAgeParentForm, TextView univerAgeTxt,
      EditText univerEditFindMajor, EditText univerEditFindSchool, RelativeLayout univerListForm,
      RecyclerView univerMajor, ImageView univerMajorClear, RelativeLayout univerMajorForm,
      RelativeLayout univerMajorListForm, TextView univerMajorTxt, TextView univerMajorTxtLine,
      TextView univerMajorViewForm, ImageView univerSchoolClear, RelativeLayout univerSchoolForm,
      RecyclerView univerSchoolList, TextView univerSchoolTxt, TextView univerSchoolTxtLine) {
    // The superclass records the component, the root view and _localFieldCount, which is the
    // number of observed fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.belongTxt = belongTxt;
    this.belongTxtLine = belongTxtLine;
    this.btnSelectJobConfirm = btnSelectJobConfirm;
    this.btnSignupConfirm = btnSignupConfirm;
    this.circle1 = circle1;
    this.ctMain = ctMain;
    this.etcAgeAlready = etcAgeAlready;
    this.etcAgeEdit = etcAgeEdit;
    this.etcAgeLine = etcAgeLine;
    this.etcAgeParent = etcAgeParent;
    this.etcAgeParentClick = etcAgeParentClick;
    this.etcAgeParentForm = etcAgeParentForm;
    this.etcAgeTxt = etcAgeTxt;
    this.etcJobClear = etcJobClear;
    this.etcJobDown = etcJobDown;
    this.etcJobError = etcJobError;
    this.etcJobJob = etcJobJob;
    this.etcJobLine = etcJobLine;
    this.etcJobList = etcJobList;
    this.etcJobListParent = etcJobListParent;
    this.etcJobParent = etcJobParent;
    this.etcJobTxt = etcJobTxt;
    this.etcJobViewForm = etcJobViewForm;
    this.haveNotMajor = haveNotMajor;
    this.haveNotSchool = haveNotSchool;
    this.haveNotStudentSchool = haveNotStudentSchool;
    this.layoutCircle = layoutCircle;
    this.layoutConfirm = layoutConfirm;
    this.layoutTypeEtc = layoutTypeEtc;
    this.layoutTypeStudent = layoutTypeStudent;
    this.layoutTypeUniver = layoutTypeUniver;
    this.llGenderEtc = llGenderEtc;
    this.llGenderStudent = llGenderStudent;
    this.llGenderUnivercity = llGenderUnivercity;
    this.llNotStudentSchoolUpdate = llNotStudentSchoolUpdate;
    // Stored like the views. Nothing in this class links this binding to the outer one.
    this.loginInclude = loginInclude;
    this.parentlayout = parentlayout;
    this.requestMajor = requestMajor;
    this.requestSchool = requestSchool;
    this.requestStudentSchool = requestStudentSchool;
    this.selectJob1 = selectJob1;
    this.selectJob2 = selectJob2;
    this.selectJob3 = selectJob3;
    this.selectJob4 = selectJob4;
    this.selectJob5 = selectJob5;
    this.selectJobForm = selectJobForm;
    this.signupBelongViewForm = signupBelongViewForm;
    this.signupChangeLimit = signupChangeLimit;
    this.signupTxt1 = signupTxt1;
    this.signupTxt2 = signupTxt2;
    this.studentAgeAlready = studentAgeAlready;
    this.studentAgeEdit = studentAgeEdit;
    this.studentAgeLine = studentAgeLine;
    this.studentAgeParent = studentAgeParent;
    this.studentAgeParentClick = studentAgeParentClick;
    this.studentAgeParentForm = studentAgeParentForm;
    this.studentAgeTxt = studentAgeTxt;
    this.studentSchoolClear = studentSchoolClear;
    this.studentSchoolEdit = studentSchoolEdit;
    this.studentSchoolForm = studentSchoolForm;
    this.studentSchoolList = studentSchoolList;
    this.studentSchoolListForm = studentSchoolListForm;
    this.studentScroll = studentScroll;
    this.tvChangeLimitEtc = tvChangeLimitEtc;
    this.tvChangeLimitSelectJob = tvChangeLimitSelectJob;
    this.tvChangeLimitStudent = tvChangeLimitStudent;
    this.tvChangeLimitUnivercity = tvChangeLimitUnivercity;
    this.tvEtcMan = tvEtcMan;
    this.tvEtcWoman = tvEtcWoman;
    this.tvStudentMan = tvStudentMan;
    this.tvStudentWoman = tvStudentWoman;
    this.tvUnivercityMan = tvUnivercityMan;
    this.tvUnivercityWoman = tvUnivercityWoman;
    this.univerAgeAlready = univerAgeAlready;
    this.univerAgeEdit = univerAgeEdit;
    this.univerAgeLine = univerAgeLine;
    this.univerAgeParent = univerAgeParent;
    this.univerAgeParentClick = univerAgeParentClick;
    this.univerAgeParentForm = univerAgeParentForm;
    this.univerAgeTxt = univerAgeTxt;
    this.univerEditFindMajor = univerEditFindMajor;
    this.univerEditFindSchool = univerEditFindSchool;
    this.univerListForm = univerListForm;
    this.univerMajor = univerMajor;
    this.univerMajorClear = univerMajorClear;
    this.univerMajorForm = univerMajorForm;
    this.univerMajorListForm = univerMajorListForm;
    this.univerMajorTxt = univerMajorTxt;
    this.univerMajorTxtLine = univerMajorTxtLine;
    this.univerMajorViewForm = univerMajorViewForm;
    this.univerSchoolClear = univerSchoolClear;
    this.univerSchoolForm = univerSchoolForm;
    this.univerSchoolList = univerSchoolList;
    this.univerSchoolTxt = univerSchoolTxt;
    this.univerSchoolTxtLine = univerSchoolTxtLine;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil. With attachToRoot false, root
   * only supplies layout parameters and the returned root view is left unattached.
   */
  @NonNull
  public static ActivitySignUpWithSnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySignUpWithSnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_sign_up_with_sns and returns the binding built
    // for it. The explicit type argument supplies the cast to this class.
    return ViewDataBinding.<ActivitySignUpWithSnsBinding>inflateInternal(inflater, R.layout.activity_sign_up_with_sns, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignUpWithSnsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout attributes of the inflated root get no container to
    // resolve against, and the caller must attach the view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySignUpWithSnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, matching the one-argument overload except for the
    // explicit component.
    return ViewDataBinding.<ActivitySignUpWithSnsBinding>inflateInternal(inflater, R.layout.activity_sign_up_with_sns, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivitySignUpWithSnsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignUpWithSnsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds the binding for this view and layout id and returns it as
    // ViewDataBinding. The cast here therefore assumes the view came from
    // activity_sign_up_with_sns.
    return (ActivitySignUpWithSnsBinding)bind(component, view, R.layout.activity_sign_up_with_sns);
  }
}
