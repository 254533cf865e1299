package com.dalrenex.timetable2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.BR;
import com.dalrenex.timetable2.R;

/**
 * The layout item_exist_phone_verification_user declares no binding variables, so binding only clears the dirty flag.
 */
public class ItemExistPhoneVerificationUserBindingImpl extends ItemExistPhoneVerificationUserBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ctSubTexts, 1);
    sViewsWithIds.put(R.id.divider, 2);
    sViewsWithIds.put(R.id.ivCoin, 3);
    sViewsWithIds.put(R.id.ivSnsIcon, 4);
    sViewsWithIds.put(R.id.ivThumbnail, 5);
    sViewsWithIds.put(R.id.tvAccountCash, 6);
    sViewsWithIds.put(R.id.tvAccountNickName, 7);
    sViewsWithIds.put(R.id.tvJoinDate, 8);
    sViewsWithIds.put(R.id.tvLabelJoinDate, 9);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemExistPhoneVerificationUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ItemExistPhoneVerificationUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (com.dalrenex.timetable2.v2.view.CircleImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (33 == variableId) {
      setName((java.lang.String) variable);
    }
    else if (36 == variableId) {
      setProfileImage((java.lang.String) variable);
    }
    else if (1 == variableId) {
      setAccountType((java.lang.String) variable);
    }
    else if (13 == variableId) {
      setCreateDate((java.lang.String) variable);
    }
    else if (4 == variableId) {
      setCash((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setName(@Nullable java.lang.String Name) {
    this.mName = Name;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.name);
    super.requestRebind();
  }

  public void setProfileImage(@Nullable java.lang.String ProfileImage) {
    this.mProfileImage = ProfileImage;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.profileImage);
    super.requestRebind();
  }

  public void setAccountType(@Nullable java.lang.String AccountType) {
    this.mAccountType = AccountType;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.accountType);
    super.requestRebind();
  }

  public void setCreateDate(@Nullable java.lang.String CreateDate) {
    this.mCreateDate = CreateDate;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.createDate);
    super.requestRebind();
  }

  public void setCash(@Nullable java.lang.String Cash) {
    this.mCash = Cash;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.cash);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String name = mName;
    java.lang.String profileImage = mProfileImage;
    java.lang.String accountType = mAccountType;
    java.lang.String createDate = mCreateDate;
    java.lang.String cash = mCash;
    if ((dirtyFlags & 0x21L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccountNickName, name);
    }
    if ((dirtyFlags & 0x22L) != 0) {
      com.dalrenex.timetable2.v2.home.DataBindingAdapter.setImageResource(this.ivThumbnail, profileImage);
    }
    if ((dirtyFlags & 0x24L) != 0) {
      com.dalrenex.timetable2.v2.home.DataBindingAdapter.setSnsIcon(this.ivSnsIcon, accountType);
    }
    if ((dirtyFlags & 0x28L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvJoinDate, createDate);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccountCash, cash);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): name
      flag 1 (0x2L): profileImage
      flag 2 (0x4L): accountType
      flag 3 (0x8L): createDate
      flag 4 (0x10L): cash
      flag 5 (0x20L): null
  flag mapping end*/
}
