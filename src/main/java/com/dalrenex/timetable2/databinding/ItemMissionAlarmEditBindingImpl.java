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
 * The layout item_mission_alarm_edit declares no binding variables, so binding only clears the dirty flag.
 */
public class ItemMissionAlarmEditBindingImpl extends ItemMissionAlarmEditBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ctContent, 1);
    sViewsWithIds.put(R.id.cvContent, 2);
    sViewsWithIds.put(R.id.ivCheck, 3);
    sViewsWithIds.put(R.id.llUpDown, 4);
    sViewsWithIds.put(R.id.tvAlarmRepeat, 5);
    sViewsWithIds.put(R.id.tvAlarmTime, 6);
    sViewsWithIds.put(R.id.tvAlarmTimeAmPm, 7);
    sViewsWithIds.put(R.id.tvAlarmTitle, 8);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemMissionAlarmEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ItemMissionAlarmEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    if (26 == variableId) {
      setItem((com.dalrenex.timetable2.v2.missionalarm.MissionAlarmModel) variable);
    }
    else if (9 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable com.dalrenex.timetable2.v2.missionalarm.MissionAlarmModel Item) {
    this.mItem = Item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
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
    com.dalrenex.timetable2.v2.missionalarm.MissionAlarmModel item = mItem;
    android.view.View.OnClickListener clickListener = mClickListener;
    if ((dirtyFlags & 0x5L) != 0) {
      int itemHour = 0;
      int itemMinute = 0;
      String itemLabel = null;
      if (item != null) {
          itemHour = item.getHour();
          itemMinute = item.getMinute();
          itemLabel = item.getLabel();
      }
      boolean itemIsPm = itemHour >= 12;
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlarmTime, tvAlarmTime.getResources().getString(R.string.mission_alarm_repeat_time, itemHour > 12 ? itemHour - 12 : (itemHour == 0 ? 12 : itemHour), itemMinute));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlarmTimeAmPm, itemIsPm ? tvAlarmTimeAmPm.getResources().getString(R.string.mission_alarm_pm) : tvAlarmTimeAmPm.getResources().getString(R.string.mission_alarm_am));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlarmTitle, itemLabel);
      this.tvAlarmTitle.setVisibility(itemLabel == null || itemLabel.isEmpty() ? View.GONE : View.VISIBLE);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.cvContent.setOnClickListener(clickListener);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): clickListener
      flag 2 (0x4L): null
  flag mapping end*/
}
