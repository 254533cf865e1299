/*
 * Binds the mission alarm list edit screen. It resolves the layout's views into the superclass
 * fields and puts four click listeners on the delete, off, on and check-all views. It also gives
 * the included top bar a fixed title and no action icon. Each listener setter stores its value,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views whose bits are set. Invalidation, pending checks,
 * the lifecycle owner and each binding pass are forwarded to the included toolbar binding.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrenex.timetable2.R;

/**
 * Dirty bits used here: 0x1 toolbar change, 0x2 on listener, 0x4 off listener, 0x8 check-all
 * listener, 0x20 delete listener and 0x40 full rebind.
 */
public class ActivityMissionAlarmListEditBindingImpl extends ActivityMissionAlarmListEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all: the root at 0, the included top bar at 5 and the id-only views at 6
        // to 8. The count must match the 9 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"view_common_top_bar"},
            new int[] {5},
            new int[] {R.layout.view_common_top_bar});
        // Views with ids but no binding expressions are found by id and stored in slots 6, 7 and
        // 8, which the constructor casts to TextView, ImageView and RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvHeader, 6);
        sViewsWithIds.put(R.id.ivCheckAll, 7);
        sViewsWithIds.put(R.id.rvAlarmList, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMissionAlarmListEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 9-element array from the two tables
        // above; the private constructor then picks views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMissionAlarmListEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the toolbar is field 0, which is why
        // onFieldChange handles only case 0. The casts follow the superclass parameter order, so
        // slot 4 becomes clAlarmDelete and slot 1 becomes llCheckAll.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.dalrenex.timetable2.databinding.ViewCommonTopBarBinding) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.clAlarmDelete.setTag(null);
        this.clAlarmOff.setTag(null);
        this.clAlarmOn.setTag(null);
        setContainedBinding(this.incToolbar);
        this.llCheckAll.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; without it the listeners and the toolbar title would
        // never be applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, is enough because every mask tested in executeBindings
                // includes 0x40, so all five blocks run.
                mDirtyFlags = 0x40L;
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
        // Maps a numeric variable id to its typed setter and returns false for any other id. A
        // value of the wrong type fails at the cast; for example, id 8 goes to
        // setClickDeleteListener.
        boolean variableSet = true;
        if (11 == variableId) {
            setClickOnListener((android.view.View.OnClickListener) variable);
        }
        else if (10 == variableId) {
            setClickOffListener((android.view.View.OnClickListener) variable);
        }
        else if (7 == variableId) {
            setClickCheckAllListener((android.view.View.OnClickListener) variable);
        }
        else if (42 == variableId) {
            setViewModel((com.dalrenex.timetable2.v2.base.BaseKotlinViewModel) variable);
        }
        else if (8 == variableId) {
            setClickDeleteListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickOnListener(@Nullable android.view.View.OnClickListener ClickOnListener) {
        // The listener is stored before its bit is set, so a pass that sees 0x2 reads the new
        // value. Id 11 matches the id setVariable routes here.
        this.mClickOnListener = ClickOnListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setClickOffListener(@Nullable android.view.View.OnClickListener ClickOffListener) {
        this.mClickOffListener = ClickOffListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setClickCheckAllListener(@Nullable android.view.View.OnClickListener ClickCheckAllListener) {
        this.mClickCheckAllListener = ClickCheckAllListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dalrenex.timetable2.v2.base.BaseKotlinViewModel ViewModel) {
        // Only stores the reference: it sets no dirty bit, sends no notification and requests no
        // rebind, and executeBindings never reads mViewModel.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setClickDeleteListener(@Nullable android.view.View.OnClickListener ClickDeleteListener) {
        this.mClickDeleteListener = ClickDeleteListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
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
        // Only toolbar field 0 sets bit 0x1 and returns true. No block below tests 0x1, so the
        // change leads only to the child pass at the end.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are read and reset in one locked step, so a setter that runs during this pass
            // sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickOnListener = mClickOnListener;
        android.view.View.OnClickListener clickOffListener = mClickOffListener;
        android.view.View.OnClickListener clickDeleteListener = mClickDeleteListener;
        android.view.View.OnClickListener clickCheckAllListener = mClickCheckAllListener;

        // Each mask is one listener's bit plus 0x40. After only setClickOffListener, dirtyFlags is
        // 0x4: 0x4 & 0x44 is non-zero, so only clAlarmOff is updated, while 0x60, 0x42 and 0x48
        // give zero.
        if ((dirtyFlags & 0x60L) != 0) {
            this.clAlarmDelete.setOnClickListener(clickDeleteListener);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.clAlarmOff.setOnClickListener(clickOffListener);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.clAlarmOn.setOnClickListener(clickOnListener);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            this.incToolbar.setIsUseActionIcon(false);
            this.incToolbar.setTitleText(getRoot().getResources().getString(R.string.mission_alarm_list_edit_title));
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.llCheckAll.setOnClickListener(clickCheckAllListener);
        }
        // Runs the toolbar's own pending bindings after its properties were set above.
        executeBindingsOn(incToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
