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
 * Binding for activity_mission_alarm_set_ringtone. The layout declares no binding variables; its included layouts are tracked as
 * local fields so that their changes rebind this layout.
 */
public class ActivityMissionAlarmSetRingtoneBindingImpl extends ActivityMissionAlarmSetRingtoneBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root; the included layouts take slots 1 to 1 and the views with ids follow.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0,
        new String[] {"view_common_top_bar"},
        new int[] {1},
        new int[] {R.layout.view_common_top_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.incUseRingtone, 2);
    sViewsWithIds.put(R.id.ivVolume, 3);
    sViewsWithIds.put(R.id.sbVolume, 4);
    sViewsWithIds.put(R.id.rvContent, 5);
    sViewsWithIds.put(R.id.tvSave, 6);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityMissionAlarmSetRingtoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityMissionAlarmSetRingtoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.SeekBar) bindings[4]
        , (android.widget.TextView) bindings[6]
        );
    setContainedBinding(this.incToolbar);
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
    incToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (incToolbar.hasPendingBindings()) {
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
    incToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncToolbar((com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncToolbar(com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding IncToolbar, int fieldId) {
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
    executeBindingsOn(incToolbar);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): incToolbar
      flag 1 (0x2L): null
  flag mapping end*/
}
