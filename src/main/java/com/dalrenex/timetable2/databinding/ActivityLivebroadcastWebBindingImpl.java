/*
 * Binds the live broadcast web screen. The constructor maps the inflated view tree into a 13-slot
 * array, passes the typed views to the parent class and schedules a first pass. Dirty bits in
 * mDirtyFlags are guarded by the instance lock and record what must be redrawn: invalidateAll
 * raises bit 0x4 and calls requestRebind, and executeBindings takes and clears the bits and then
 * writes the title text. setVariable sends two numeric ids to setters that only store Float
 * values.
 */
package com.dalrenex.timetable2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrenex.timetable2.R;

public class ActivityLivebroadcastWebBindingImpl extends ActivityLivebroadcastWebBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view found only by id to its slot in the bindings array. Slot 0 is the root
        // and slot 1 is tvTitle, which mapBindings finds by tag rather than by id, so neither slot
        // appears here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ctTopBar, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.ivLiveIcon, 4);
        sViewsWithIds.put(R.id.wvMain, 5);
        sViewsWithIds.put(R.id.ccvProgress, 6);
        sViewsWithIds.put(R.id.groupToolTip, 7);
        sViewsWithIds.put(R.id.ivToolTipTail, 8);
        sViewsWithIds.put(R.id.tvToolTip, 9);
        sViewsWithIds.put(R.id.ctErrorView, 10);
        sViewsWithIds.put(R.id.ivErrorIcon, 11);
        sViewsWithIds.put(R.id.tvErrorText, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLivebroadcastWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size, one more than the highest slot used, which is 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityLivebroadcastWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.brilalio.view.CircleCountView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.webkit.WebView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find the root and tvTitle, so later reads of
        // those tags return null instead of the binding's markers.
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Must come after the fields are assigned, because the queued pass reads tvTitle.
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
        // A value that is not a Float throws ClassCastException at the cast; null passes through
        // to the setter.
        if (16 == variableId) {
            setCurrentTime((java.lang.Float) variable);
        }
        else if (38 == variableId) {
            setRewardTime((java.lang.Float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentTime(@Nullable java.lang.Float CurrentTime) {
        // No dirty bit is raised and no rebind is requested here, so hasPendingBindings gives the
        // same answer after this call as before it.
        this.mCurrentTime = CurrentTime;
    }

    @Override
    public void setRewardTime(@Nullable java.lang.Float RewardTime) {
        this.mRewardTime = RewardTime;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means that an invalidateAll arriving
            // during the pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The static title is only set on a full invalidation
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, this.tvTitle.getResources().getString(R.string.livebroadcast_title));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
