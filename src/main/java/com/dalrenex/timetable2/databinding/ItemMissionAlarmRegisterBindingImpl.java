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
 * The layout item_mission_alarm_register declares no binding variables, so binding only clears the dirty flag.
 */
public class ItemMissionAlarmRegisterBindingImpl extends ItemMissionAlarmRegisterBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivGift, 1);
    sViewsWithIds.put(R.id.switchOff, 2);
    sViewsWithIds.put(R.id.tvContent, 3);
    sViewsWithIds.put(R.id.tvSubject, 4);
    sViewsWithIds.put(R.id.vLine, 5);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemMissionAlarmRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemMissionAlarmRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.appcompat.widget.SwitchCompat) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x3fL;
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
    if (41 == variableId) {
      setTitleText((java.lang.String) variable);
    }
    else if (12 == variableId) {
      setContentText((java.lang.String) variable);
    }
    else if (23 == variableId) {
      setIsSwitchOn((java.lang.Boolean) variable);
    }
    else if (21 == variableId) {
      setIsGiftIconShow((java.lang.Boolean) variable);
    }
    else if (9 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTitleText(@Nullable java.lang.String TitleText) {
    this.mTitleText = TitleText;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.titleText);
    super.requestRebind();
  }

  public void setContentText(@Nullable java.lang.String ContentText) {
    this.mContentText = ContentText;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.contentText);
    super.requestRebind();
  }

  public void setIsSwitchOn(@Nullable java.lang.Boolean IsSwitchOn) {
    this.mIsSwitchOn = IsSwitchOn;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.isSwitchOn);
    super.requestRebind();
  }

  public void setIsGiftIconShow(@Nullable java.lang.Boolean IsGiftIconShow) {
    this.mIsGiftIconShow = IsGiftIconShow;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.isGiftIconShow);
    super.requestRebind();
  }

  public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.clickListener);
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
    java.lang.String titleText = mTitleText;
    java.lang.String contentText = mContentText;
    java.lang.Boolean isSwitchOn = mIsSwitchOn;
    java.lang.Boolean isGiftIconShow = mIsGiftIconShow;
    android.view.View.OnClickListener clickListener = mClickListener;
    if ((dirtyFlags & 0x1L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubject, titleText);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, contentText);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchOff, ViewDataBinding.safeUnbox(isSwitchOn));
    }
    if ((dirtyFlags & 0x8L) != 0) {
      this.ivGift.setVisibility(ViewDataBinding.safeUnbox(isGiftIconShow) ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      this.mboundView0.setOnClickListener(clickListener);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): titleText
      flag 1 (0x2L): contentText
      flag 2 (0x4L): isSwitchOn
      flag 3 (0x8L): isGiftIconShow
      flag 4 (0x10L): clickListener
      flag 5 (0x20L): null
  flag mapping end*/
}
