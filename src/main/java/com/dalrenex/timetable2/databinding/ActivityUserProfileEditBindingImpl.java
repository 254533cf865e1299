package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

/**
 * Binding for activity_user_profile_edit. The layout declares no binding variables; its included layouts are tracked as
 * local fields so that their changes rebind this layout.
 */
public class ActivityUserProfileEditBindingImpl extends ActivityUserProfileEditBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the included layouts take slots 1 to 1 and the views with ids follow.
    sIncludes = new ViewDataBinding.IncludedLayouts(55);
    sIncludes.setIncludes(0,
        new String[] {"view_toolbar_friends_code"},
        new int[] {1},
        new int[] {R.layout.view_toolbar_friends_code});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ctAddInfoUpdate, 2);
    sViewsWithIds.put(R.id.ctBirthday, 3);
    sViewsWithIds.put(R.id.ctMain, 4);
    sViewsWithIds.put(R.id.ivSnsImg, 5);
    sViewsWithIds.put(R.id.ivUser, 6);
    sViewsWithIds.put(R.id.ivUserBirthArrow, 7);
    sViewsWithIds.put(R.id.ivUserPhoneArrow, 8);
    sViewsWithIds.put(R.id.llEmail, 9);
    sViewsWithIds.put(R.id.llMyArchive, 10);
    sViewsWithIds.put(R.id.llMyComment, 11);
    sViewsWithIds.put(R.id.llMyReply, 12);
    sViewsWithIds.put(R.id.llUserBirth, 13);
    sViewsWithIds.put(R.id.llUserJob, 14);
    sViewsWithIds.put(R.id.llUserJobDesc, 15);
    sViewsWithIds.put(R.id.llUserPhone, 16);
    sViewsWithIds.put(R.id.npDay, 17);
    sViewsWithIds.put(R.id.npMonth, 18);
    sViewsWithIds.put(R.id.npYear, 19);
    sViewsWithIds.put(R.id.progressBar, 20);
    sViewsWithIds.put(R.id.progressBarLayout, 21);
    sViewsWithIds.put(R.id.rlContent, 22);
    sViewsWithIds.put(R.id.rlUserImage, 23);
    sViewsWithIds.put(R.id.rlUserName, 24);
    sViewsWithIds.put(R.id.tvAccount, 25);
    sViewsWithIds.put(R.id.tvAccountInfo, 26);
    sViewsWithIds.put(R.id.tvBirth, 27);
    sViewsWithIds.put(R.id.tvBirthConfirm, 28);
    sViewsWithIds.put(R.id.tvDate, 29);
    sViewsWithIds.put(R.id.tvJob, 30);
    sViewsWithIds.put(R.id.tvJobInfo, 31);
    sViewsWithIds.put(R.id.tvMonth, 32);
    sViewsWithIds.put(R.id.tvMyArchiveCount, 33);
    sViewsWithIds.put(R.id.tvMyCommentCount, 34);
    sViewsWithIds.put(R.id.tvMyReplyCount, 35);
    sViewsWithIds.put(R.id.tvPhone, 36);
    sViewsWithIds.put(R.id.tvTitle, 37);
    sViewsWithIds.put(R.id.tvUserBirth, 38);
    sViewsWithIds.put(R.id.tvUserEmail, 39);
    sViewsWithIds.put(R.id.tvUserJob, 40);
    sViewsWithIds.put(R.id.tvUserJobDesc, 41);
    sViewsWithIds.put(R.id.tvUserJobDesc1, 42);
    sViewsWithIds.put(R.id.tvUserJobDesc2, 43);
    sViewsWithIds.put(R.id.tvUserName, 44);
    sViewsWithIds.put(R.id.tvUserPhone, 45);
    sViewsWithIds.put(R.id.tvUserPhoneKo, 46);
    sViewsWithIds.put(R.id.tvYear, 47);
    sViewsWithIds.put(R.id.vLine1, 48);
    sViewsWithIds.put(R.id.vLine2, 49);
    sViewsWithIds.put(R.id.vLine3, 50);
    sViewsWithIds.put(R.id.vLine4, 51);
    sViewsWithIds.put(R.id.vLine5, 52);
    sViewsWithIds.put(R.id.vLine6, 53);
    sViewsWithIds.put(R.id.vLine7, 54);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityUserProfileEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
  }

  private ActivityUserProfileEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (com.dalrenex.timetable2.databinding.ViewToolbarFriendsCodeBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.NumberPicker) bindings[17]
        , (android.widget.NumberPicker) bindings[18]
        , (android.widget.NumberPicker) bindings[19]
        , (com.wang.avi.AVLoadingIndicatorView) bindings[20]
        , (android.widget.RelativeLayout) bindings[21]
        , (android.widget.RelativeLayout) bindings[22]
        , (android.widget.RelativeLayout) bindings[23]
        , (android.widget.RelativeLayout) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[38]
        , (android.widget.TextView) bindings[39]
        , (android.widget.TextView) bindings[40]
        , (android.widget.TextView) bindings[41]
        , (android.widget.TextView) bindings[42]
        , (android.widget.TextView) bindings[43]
        , (android.widget.TextView) bindings[44]
        , (android.widget.TextView) bindings[45]
        , (android.widget.TextView) bindings[46]
        , (android.widget.TextView) bindings[47]
        , (android.view.View) bindings[48]
        , (android.view.View) bindings[49]
        , (android.view.View) bindings[50]
        , (android.view.View) bindings[51]
        , (android.view.View) bindings[52]
        , (android.view.View) bindings[53]
        , (android.view.View) bindings[54]
        );
    setContainedBinding(this.layoutToolbar);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    layoutToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (layoutToolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutToolbar((com.dalrenex.timetable2.databinding.ViewToolbarFriendsCodeBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutToolbar(com.dalrenex.timetable2.databinding.ViewToolbarFriendsCodeBinding LayoutToolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(layoutToolbar);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layoutToolbar
      flag 1 (0x2L): null
  flag mapping end*/
}
